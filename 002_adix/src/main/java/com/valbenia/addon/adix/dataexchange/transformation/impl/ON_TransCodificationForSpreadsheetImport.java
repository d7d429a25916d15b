/*
 * Spreadsheet import variant: accepts cell values that already arrive as numbers or dates and
 * converts them to the code field's type, falling back to text parsing for other types.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.schema.SchemaTypeName;

import java.math.BigDecimal;
import java.util.Date;

public final class ON_TransCodificationForSpreadsheetImport extends ON_TransCodificationForImport {

	@Override
	protected Object convertData(final Object inputValue) {
		final SchemaTypeName codeFieldOfCrossReferenceTable = this.codeFieldNode.getXsTypeName();

		// For integer codes, "12" becomes 12, but a cell read as the Double 12.0 gives "12.0".
		// Integer.valueOf rejects that string, and the base class turns the failure into a null
		// result.
		if (SchemaTypeName.XS_INT.equals(codeFieldOfCrossReferenceTable)
				|| SchemaTypeName.XS_INTEGER.equals(codeFieldOfCrossReferenceTable)) {

			if (Integer.class.isInstance(inputValue)) {
				return inputValue;
			}

			return Integer.valueOf(inputValue.toString());

		} else if (SchemaTypeName.XS_DECIMAL.equals(codeFieldOfCrossReferenceTable)) {

			if (BigDecimal.class.isInstance(inputValue)) {
				return inputValue;
			} else {

				// Decimal codes pass through a double, so the text "2.50" becomes the BigDecimal
				// 2.5.
				return BigDecimal.valueOf(Double.valueOf(inputValue.toString()));
			}

		} else if (Date.class.isInstance(inputValue)
				&& (SchemaTypeName.XS_DATE.equals(codeFieldOfCrossReferenceTable)
						|| SchemaTypeName.XS_DATETIME.equals(codeFieldOfCrossReferenceTable)
						|| SchemaTypeName.XS_TIME.equals(codeFieldOfCrossReferenceTable))) {

			return inputValue;
		} else {

			// Parse the spreadsheet value with the code field's type.
			return this.codeFieldNode.parseXsString(inputValue.toString());
		}
	}
}
