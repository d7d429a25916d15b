/*
 * Transfer variant of the boolean-to-string conversion. It rejects a null context. When the source
 * field is an EBXField, it runs the node-support check on that field's schema node. It then passes
 * the input value and that node to the inherited executeTransformation.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.transformation.TransferTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.schema.SchemaNode;

public final class ON_ConvertBooleanToStringForTransfer extends ON_ConvertBooleanToString implements Transformation<TransferTransformationExecutionContext> {
	@Override
	public Object execute(TransferTransformationExecutionContext executionContext) throws DataExchangeException {
		if (executionContext == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
		}

		SchemaNode schemaNode = null;
		// Other source field types skip the check and pass a null node on to the conversion.
		if (EBXField.class.isInstance(executionContext.getSourceField())) {
			EBXField ebxColumn = executionContext.getSourceField();
			schemaNode = ebxColumn.getSchemaNode();
			// This uses the locale stored by the parent's setup, which is null if setup has not
			// run.
			CommonUtils.getInstance().checkNodeSupportForTransformationFunction(schemaNode, super.locale, DataExchangeInfoMessages.get_Transformation_ConvertBooleanToString_Label());
		}

		// The result comes from the shared logic in ON_ConvertBooleanToString, so null or empty
		// input yields null here as well.
		return executeTransformation(executionContext.getInputValue(), schemaNode);
	}
}
