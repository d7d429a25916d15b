/*
 * Runs the date-and-time-to-string transformation for the export service types that the TF-05
 * definition maps here. execute rejects a null context and takes the schema node from the source
 * field, but only when that field is an EBXField. It runs the node support check with the
 * inherited locale and the TF-05 label, then passes the input value and node to the inherited
 * executeTransformation.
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
 * This class is a Convert Date and Time to String Transformation
 * 
 */
public final class ON_ConvertDateAndTimeToStringForExport extends ON_ConvertDateAndTimeToString
        implements Transformation<ExportTransformationExecutionContext> {

    @Override
    public Object execute(final ExportTransformationExecutionContext executionContext)
            throws DataExchangeException {

        // A null context cannot supply a field or an input value, so it is reported at once as an
        // uninitialized context.
        if (executionContext == null) {
            throw new DataExchangeException(
                DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
        }

        SchemaNode schemaNode = null;
        // isInstance returns false for null, so a missing source field or one of another type
        // leaves schemaNode null for executeTransformation.
        if (EBXField.class.isInstance(executionContext.getSourceField())) {
            final EBXField ebxColumn = (EBXField) executionContext.getSourceField();
            schemaNode = ebxColumn.getSchemaNode();
            // The node support check runs before executeTransformation and uses the inherited
            // locale field.
            CommonUtils.getInstance()
                    .checkNodeSupportForTransformationFunction(ebxColumn.getSchemaNode(), locale,
                        DataExchangeInfoMessages
                                .get_Transformation_ConvertDateTimeToString_Label());
        }

        return executeTransformation(executionContext.getInputValue(), schemaNode);

    }

}
