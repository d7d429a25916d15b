/*
 * Runs the decimal conversion during exports. After rejecting a null context, it passes the
 * context's source field and input value to the inherited execute, which finds that field's schema
 * node, checks that it is supported, and converts the value.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.transformation.ExportTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.Transformation;

public final class ON_ConvertDecimalToStringForExport extends ON_ConvertDecimalToString implements Transformation<ExportTransformationExecutionContext> {

    @Override
    public Object execute(ExportTransformationExecutionContext executionContext) throws DataExchangeException {

        if (executionContext == null)
            throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());

            
        return execute(executionContext.getSourceField(), executionContext.getInputValue());

    }

}
