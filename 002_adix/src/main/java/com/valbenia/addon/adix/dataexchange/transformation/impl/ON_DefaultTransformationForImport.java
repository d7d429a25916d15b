/*
 * Pass-through transformation for import services; setup keeps no configuration and execute
 * returns the context's input value without conversion or field checks.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.transformation.ImportTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationConfigurationContext;

/**
 * Default import transformation that returns the input value unchanged.
 */
public final class ON_DefaultTransformationForImport
    implements Transformation<ImportTransformationExecutionContext>
{

    /**
     * Default constructor.
     * 
     */
    public ON_DefaultTransformationForImport()
    {
        //Nothing to do here.
    }

    /**
     * Nothing is stored, so the configuration context is ignored and an instance behaves the same
     * before and after setup.
     */
    @Override
    public void setup(final TransformationConfigurationContext configurationContext)
        throws DataExchangeException
    {
        // Nothing to do here.
    }

    @Override
    public Object execute(final ImportTransformationExecutionContext executionContext)
        throws DataExchangeException
    {
        if (executionContext == null)
        {
            // Thrown only for a null context; every other context yields its input value, whether
            // null or not.
            throw new DataExchangeException(
                DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
        }
        return executionContext.getInputValue();
    }

}
