/*
 * Runs the time-to-string conversion for export services, where the mapped EBX field is the source
 * of the data. It rejects a null context, checks the source field's schema node when the source is
 * an EBX field, and then passes the input value and that node to executeTransformation, inherited
 * from ON_ConvertTimeToString together with the locale.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.transformation.ExportTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.schema.SchemaNode;

/**
 * Transformation that converts a time to string for export services.
 */
public final class ON_ConvertTimeToStringForExport extends ON_ConvertTimeToString
    implements Transformation<ExportTransformationExecutionContext>
{
    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.addon.dex.transformation.Transformation#execute(com.
     * valbenia.addon.dex.transformation .TransformationExecutionContext)
     */
    @Override
    public Object execute(final ExportTransformationExecutionContext executionContext)
        throws DataExchangeException
    {
        // Check context
        if (executionContext == null)
        {
            throw new DataExchangeException(
                DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
        }

        // Stays null when the source is not an EBX field, and is then handed to
        // executeTransformation as null.
        SchemaNode schemaNode = null;

        // Check if logical node is supported
        if (EBXField.class.isInstance(executionContext.getSourceField()))
        {
            final EBXField ebxColumn = (EBXField) executionContext.getSourceField();

            schemaNode = ebxColumn.getSchemaNode();
            // Check if field type is supported
            CommonUtils.getInstance()
                .checkNodeSupportForTransformationFunction(ebxColumn.getSchemaNode(), this.locale,
                    DataExchangeInfoMessages.get_Transformation_ConvertTimeToString_Label());
        }

        // The input value is taken from the context unchanged; the conversion and any pattern
        // handling happen in the inherited executeTransformation.
        return executeTransformation(executionContext.getInputValue(), schemaNode);
    }

}
