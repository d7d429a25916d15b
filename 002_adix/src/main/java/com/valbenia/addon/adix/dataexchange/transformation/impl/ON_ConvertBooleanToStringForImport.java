/*
 * Import variant of the boolean-to-string conversion. It rejects a null context. When the target
 * field is an EBXField, it runs the node-support check on that field's schema node. It then passes
 * the input value and that node to the inherited executeTransformation.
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

public final class ON_ConvertBooleanToStringForImport extends ON_ConvertBooleanToString implements Transformation<ImportTransformationExecutionContext> {
	@Override
	public Object execute(ImportTransformationExecutionContext executionContext) throws DataExchangeException {
		if (executionContext == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
		}

		SchemaNode schemaNode = null;
		// The import variant reads the target field, where the export and transfer variants read
		// the source field.
		if (EBXField.class.isInstance(executionContext.getTargetField())) {
			EBXField ebxColumn = (EBXField) executionContext.getTargetField();
			schemaNode = ebxColumn.getSchemaNode();
			// This uses the locale stored by the parent's setup, which is null if setup has not
			// run.
			CommonUtils.getInstance().checkNodeSupportForTransformationFunction(ebxColumn.getSchemaNode(), super.locale, DataExchangeInfoMessages.get_Transformation_ConvertBooleanToString_Label());
		}

		// The node is null when the target field is not an EBXField, and the conversion then runs
		// without one.
		return executeTransformation(executionContext.getInputValue(), schemaNode);
	}
}
