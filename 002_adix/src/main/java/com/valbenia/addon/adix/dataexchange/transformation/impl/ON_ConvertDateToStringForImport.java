/*
 * Runs the date-to-string transformation for the import service types that TF-03 maps here.
 * execute rejects a null context, takes the schema node from the target field when it is an
 * EBXField, checks node support, then calls the inherited executeTransformation. setup in
 * ON_ConvertDateTimeToString must run first: it fills the locale and pattern that execute relies
 * on, and without it locale stays null.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.transformation.ImportTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.schema.SchemaNode;

/**
 * This class is a Convert Date to String Transformation
 * 
 */
public final class ON_ConvertDateToStringForImport extends ON_ConvertDateToString
        implements Transformation<ImportTransformationExecutionContext> {

    @Override
    public Object execute(final ImportTransformationExecutionContext executionContext)
            throws DataExchangeException {

        // A null context cannot supply a field or an input value, so it is reported at once as an
        // uninitialized context.
        if (executionContext == null) {
            throw new DataExchangeException(
                DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
        }

        SchemaNode schemaNode = null;
        // Import reads the node from the target field, unlike export and transfer, which read the
        // source field. A null or non-EBXField target leaves schemaNode null, which convert
        // rejects.
        if (EBXField.class.isInstance(executionContext.getTargetField())) {
            final EBXField ebxColumn = (EBXField) executionContext.getTargetField();
            schemaNode = ebxColumn.getSchemaNode();
            CommonUtils.getInstance()
                    .checkNodeSupportForTransformationFunction(ebxColumn.getSchemaNode(), locale,
                        DataExchangeInfoMessages
                                .get_Transformation_ConvertDateToString_Label());
        }

        return executeTransformation(executionContext.getInputValue(), schemaNode);

    }

}
