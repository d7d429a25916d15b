/*
 * Runs the time-to-string conversion for transfer services. After rejecting a null context and
 * checking the source field's schema node, it fills in a default time pattern when none is set.
 * Only then does it call the inherited executeTransformation, so the default is already in place
 * for that call.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.transformation.TransferTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

/**
 * Transformation that converts a time to string for transfer services.
 */
public final class ON_ConvertTimeToStringForTransfer extends ON_ConvertTimeToString
    implements Transformation<TransferTransformationExecutionContext>
{
    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.addon.dex.transformation.Transformation#execute(com.
     * valbenia.addon.dex.transformation .TransformationExecutionContext)
     */
    @Override
    public Object execute(final TransferTransformationExecutionContext executionContext)
        throws DataExchangeException
    {
        // Check context
        if (executionContext == null)
        {
            throw new DataExchangeException(
                DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
        }

        SchemaNode schemaNode = null;

        // Check if logical node is supported
        if (EBXField.class.isInstance(executionContext.getSourceField()))
        {
            final EBXField ebxColumn = executionContext.getSourceField();

            schemaNode = ebxColumn.getSchemaNode();

            // Check if field type is supported
            CommonUtils.getInstance()
                .checkNodeSupportForTransformationFunction(ebxColumn.getSchemaNode(), this.locale,
                    DataExchangeInfoMessages.get_Transformation_ConvertTimeToString_Label());
        }

        // If pattern is not set, set default value 
        if (AddonStringUtils.isEmpty(getPattern()))
        {
            // In Java date-format letters this is 24-hour time with milliseconds, so 9:05:03.042
            // in the evening renders as 21:05:03.042.
            setPattern("HH:mm:ss.SSS");
        }

        return executeTransformation(executionContext.getInputValue(), schemaNode);
    }

}
