/*
 * Limits the main field mapping chosen for an additional field mapping to records whose mapping
 * type parses as SPLIT or AGGREGATION. A failure while reading or parsing is logged and the record
 * is excluded. setup registers no message, and toUserDocumentation returns an empty string.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.Locale;

public final class AdditionalFieldMapping_FieldMappingFilter implements TableRefFilter {

	@Override
	public boolean accept(Adaptation fieldMappingRecord, ValueContext vContext) {
		try {
			String mappingTypeValue = fieldMappingRecord.getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKMappingType);

			// The parsed value is compared by identity with the two constants, so any other parsed
			// value rejects the record.
			MappingType mappingType = MappingType.parse(mappingTypeValue);
			return MappingType.SPLIT == mappingType || MappingType.AGGREGATION == mappingType;
		} catch (Exception ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			return false;
		}
	}

	@Override
	public void setup(TableRefFilterContext context) {
		// No implementation.
	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		return "";
	}
}
