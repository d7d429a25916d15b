/*
 * Runs the integer conversion during imports, using the context's target field. Instead of calling
 * the inherited execute, it repeats that method's steps inline. A null context is rejected. An
 * EBXField target supplies the schema node and must pass the support check with the inherited
 * locale. Any other field leaves the node null, so executeTransformation returns the input
 * unchanged.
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

public final class ON_ConvertIntegerToStringForImport extends ON_ConvertIntegerToString implements Transformation<ImportTransformationExecutionContext> {

    @Override
    public Object execute(ImportTransformationExecutionContext executionContext) throws DataExchangeException {

        if (executionContext == null)
            throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());

        SchemaNode schemaNode = null;

        if (EBXField.class.isInstance(executionContext.getTargetField())) {
            EBXField ebxColumn = (EBXField) executionContext.getTargetField();
            schemaNode = ebxColumn.getSchemaNode();
            CommonUtils.getInstance().checkNodeSupportForTransformationFunction(ebxColumn.getSchemaNode(), this.locale, DataExchangeInfoMessages.get_Transformation_ConvertIntegerToString_Label());
        }

        return executeTransformation(executionContext.getInputValue(), schemaNode);

    }

    
}
