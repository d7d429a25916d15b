/*
 * Transfer variant of the automatic string split, which inherits its splitting logic and locale
 * from ON_AutomaticSplitString. execute rejects a null context. When the source field is an
 * EBXField, it runs the shared node-support check on that field's schema node, passing the
 * inherited locale and this transformation's label. It then hands the raw input value to the
 * inherited execute(Object) overload.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.transformation.TransferTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.Transformation;

public final class ON_AutomaticSplitStringForTransfer extends ON_AutomaticSplitString implements Transformation<TransferTransformationExecutionContext> {

	@Override
	public Object execute(TransferTransformationExecutionContext executionContext) throws DataExchangeException {

		if (executionContext == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
		}

		// Only EBX-backed source fields go through the node-support check; any other source field
		// type skips it, and the value is split directly.
		if (EBXField.class.isInstance(executionContext.getSourceField())) {

			EBXField ebxColumn = executionContext.getSourceField();

			if (ebxColumn == null) {
				throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidEBXField());
			}

			// The label passed here is the split transformation's own label, so the check is tied
			// to this function and not to the field.
			CommonUtils.getInstance().checkNodeSupportForTransformationFunction(ebxColumn.getSchemaNode(), super.locale, DataExchangeInfoMessages.get_Transformation_AutomaticSplitString_Label());
		}

		// The input value is an Object, so this calls the inherited execute(Object) overload and
		// not this method.
		return execute(executionContext.getInputValue());
	}
}
