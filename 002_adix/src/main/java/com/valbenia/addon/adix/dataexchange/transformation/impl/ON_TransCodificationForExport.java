/*
 * Export variant: checks that the mapped source field's node supports this transformation, then
 * looks the input value up in the cross-reference table without converting it.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.transformation.ExportTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.Transformation;

public final class ON_TransCodificationForExport extends ON_TransCodification
		implements
			Transformation<ExportTransformationExecutionContext> {

	@Override
	public Object execute(final ExportTransformationExecutionContext executionContext)
			throws DataExchangeException {
		if (executionContext == null) {
			throw new DataExchangeException(
					DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
		}

		// Only EBX fields are checked. The field is not stored, so the base class's type
		// validation does not run for exports.
		if (EBXField.class.isInstance(executionContext.getSourceField())) {
			final EBXField ebxColumn = (EBXField) executionContext.getSourceField();
			CommonUtils.getInstance()
					.checkNodeSupportForTransformationFunction(
							ebxColumn.getSchemaNode(), this.locale,
							DataExchangeInfoMessages.get_Transformation_CrossReference_Label());
		}

		return super.executeTransformation(executionContext.getInputValue());
	}

	@Override
	protected Object convertData(final Object inputValue) {
		return inputValue;
	}
}
