/*
 * Runs the decimal conversion during imports. After rejecting a null context, it passes the
 * context's target field and input value to the inherited execute, so the checks, labels and
 * conversion all use the destination field's node.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.transformation.ImportTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.Transformation;

public final class ON_ConvertDecimalToStringForImport extends ON_ConvertDecimalToString implements Transformation<ImportTransformationExecutionContext> {

    @Override
    public Object execute(ImportTransformationExecutionContext executionContext) throws DataExchangeException {

        if (executionContext == null)
            throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());

                
        return execute(executionContext.getTargetField(), executionContext.getInputValue());

    }

}
