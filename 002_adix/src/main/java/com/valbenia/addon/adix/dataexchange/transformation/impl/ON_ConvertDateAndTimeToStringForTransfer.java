/*
 * Runs the date-and-time-to-string transformation for the transfer service. execute rejects a null
 * context and reads the schema node from the source field when that field is an EBXField, then
 * runs the node support check. If no pattern is set, it stores a fixed default pattern on the
 * instance before passing the input value and node to executeTransformation.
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
 * This class is a ConvertDateAndTimeToString Transformation
 * 
 */
public final class ON_ConvertDateAndTimeToStringForTransfer extends ON_ConvertDateAndTimeToString
        implements Transformation<TransferTransformationExecutionContext> {

    @Override
    public Object execute(final TransferTransformationExecutionContext executionContext)
            throws DataExchangeException {

        // A null context cannot supply a field or an input value, so it is reported at once as an
        // uninitialized context.
        if (executionContext == null) {
            throw new DataExchangeException(
                DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
        }

        SchemaNode schemaNode = null;
        if (EBXField.class.isInstance(executionContext.getSourceField())) {
            // No cast is needed because this context's getSourceField is typed to return EBXField.
            // The isInstance test above still guards against null.
            final EBXField ebxColumn = executionContext.getSourceField();
            schemaNode = ebxColumn.getSchemaNode();
            CommonUtils.getInstance()
                    .checkNodeSupportForTransformationFunction(ebxColumn.getSchemaNode(), locale,
                        DataExchangeInfoMessages
                                .get_Transformation_ConvertDateTimeToString_Label());
        }

        // setPattern changes the instance itself, so the default stays in place for every later
        // call on this object. The default gives a four-digit year, two-digit month and day, a
        // literal T, then hours, minutes, seconds and three-digit milliseconds.
        if (AddonStringUtils.isEmpty(getPattern())) {
            setPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
        }

        return executeTransformation(executionContext.getInputValue(), schemaNode);
    }

}
