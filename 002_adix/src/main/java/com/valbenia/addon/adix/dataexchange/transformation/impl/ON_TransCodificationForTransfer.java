/*
 * Transfer variant: keeps the mapping's source and target fields so that the base class can
 * compare their XS types with the code and value fields. It then looks the value up without
 * converting it.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.transformation.TransferTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.Transformation;

public final class ON_TransCodificationForTransfer extends ON_TransCodification
		implements
			Transformation<TransferTransformationExecutionContext> {

	@Override
	public Object execute(final TransferTransformationExecutionContext executionContext)
			throws DataExchangeException {
		if (executionContext == null) {
			throw new DataExchangeException(
					DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
		}

		// The stored fields stay on the instance, so a later call whose context has no EBX field
		// is still checked against the field from an earlier call.
		if (EBXField.class.isInstance(executionContext.getSourceField())) {
			this.sourceField = executionContext.getSourceField();
			CommonUtils.getInstance()
					.checkNodeSupportForTransformationFunction(
							this.sourceField.getSchemaNode(), this.locale,
							DataExchangeInfoMessages.get_Transformation_CrossReference_Label());
		}
		// The target field is stored for the type comparison but is not checked for transformation
		// support.
		if (EBXField.class.isInstance(executionContext.getTargetField())) {
			this.targetField = executionContext.getTargetField();
		}

		return super.executeTransformation(executionContext.getInputValue());
	}

	@Override
	protected Object convertData(final Object inputValue) {
		return inputValue;
	}
}
