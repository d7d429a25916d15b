/*
 * Wraps a transformation from the com.valbenia.addon.dataexchange API so it can be used where the
 * com.valbenia.addon.dex Transformation interface is expected. Each call converts its context with
 * AdapterUtils and delegates to the wrapped object, so setup and execute keep whatever call order
 * the wrapped transformation requires.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationConfigurationContext;
import com.valbenia.addon.dex.transformation.TransformationExecutionContext;

public final class TransformationAdapter<T extends TransformationExecutionContext>
        implements Transformation<T> {

    /**
     * The wrapped transformation, set once in the constructor, receives every call made on this
     * adapter.
     */
    private final com.valbenia.addon.dataexchange.transformation.Transformation oldTransformation;

    public TransformationAdapter(
            com.valbenia.addon.dataexchange.transformation.Transformation oldTransformation) {
        this.oldTransformation = oldTransformation;
    }

    @Override
    public void setup(TransformationConfigurationContext configurationContext)
            throws DataExchangeException {
        this.oldTransformation.setup(AdapterUtils.getInstance()
                .convertTransformationConfigurationContext(configurationContext));
    }

    @Override
    public Object execute(T executionContext) throws DataExchangeException {
        return this.oldTransformation.execute(AdapterUtils.getInstance()
                .convertTransformationExecutionContext(executionContext));
    }

}
