/*
 * Import variant for XML and CSV: checks that the mapped target field supports this
 * transformation, then converts the incoming value to the code field's type before the lookup.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.transformation.ImportTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.schema.SchemaTypeName;

import java.util.Date;

/**
 * Not final, because the spreadsheet import variant extends it and replaces only convertData.
 * execute is final, so both variants share it.
 */
public class ON_TransCodificationForImport extends ON_TransCodification
		implements
			Transformation<ImportTransformationExecutionContext> {

	@Override
	public final Object execute(final ImportTransformationExecutionContext executionContext)
			throws DataExchangeException {
		if (executionContext == null) {
			throw new DataExchangeException(
					DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
		}
		// For imports the check applies to the target field, not the source. The field is not
		// stored, so the base class's type validation skips it.
		if (EBXField.class.isInstance(executionContext.getTargetField())) {
			final EBXField ebxColumn = (EBXField) executionContext.getTargetField();
			CommonUtils.getInstance()
					.checkNodeSupportForTransformationFunction(ebxColumn.getSchemaNode(),
							this.locale,
							DataExchangeInfoMessages.get_Transformation_CrossReference_Label());
		}

		return super.executeTransformation(executionContext.getInputValue());
	}

	@Override
	protected Object convertData(final Object inputValue) {

		// Input is never null here, because the base class converts only non-null values.
		final SchemaTypeName schemaTypeName = this.codeFieldNode.getXsTypeName();

		// Date objects are kept as they are for date, dateTime and time code fields. Any other
		// input goes through its string form and is parsed by the code field's node, so the lookup
		// key holds a value of that field's type rather than raw text.
		if (Date.class.isInstance(inputValue) && (SchemaTypeName.XS_DATE.equals(schemaTypeName)
				|| SchemaTypeName.XS_DATETIME.equals(schemaTypeName)
				|| SchemaTypeName.XS_TIME.equals(schemaTypeName))) {
			return inputValue;
		} else {

			return this.codeFieldNode.parseXsString(inputValue.toString());
		}
	}
}
