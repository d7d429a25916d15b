package com.valbenia.addon.dex.common.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * The Class DataExchangeTableFiltersWithStringFields.
 *
 */
public final class DataExchangeTableFiltersWithStringFields implements AdaptationFilter {
	
	/** The field path and values. */
	private final Set<DataExchangeStringField> fieldPathAndValues;

	/**
	 * Instantiates a new data exchange table filters with string fields.
	 *
	 */
	public DataExchangeTableFiltersWithStringFields() {
		this.fieldPathAndValues = new HashSet<>();
	}
	
	/**
	 * Adds the string field.
	 *
	 * @param stringField the string field
	 * @return the data exchange table filters with string fields
	 */
	public DataExchangeTableFiltersWithStringFields add(final DataExchangeStringField stringField) {
		// Null fields are ignored so that chained add calls keep working.
		if (stringField == null) {
			return this;
		}
		
		this.fieldPathAndValues.add(stringField);
		
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean accept(final Adaptation record) {
		// With no fields added, the filter accepts no record at all.
		if (this.fieldPathAndValues.isEmpty()) {
			return false;
		}
		// Every field must match. A record with an empty value on any field is rejected before its
		// value is checked against the accepted values.
		for (final DataExchangeStringField fieldPathAndValue : this.fieldPathAndValues) {
			final String fieldValue = record.getString(fieldPathAndValue.getFieldPath());
			if(AddonStringUtils.isEmpty(fieldValue)) {
				return false;
			}
			if (!fieldPathAndValue.contains(fieldValue)) {
				return false;
			}
		}
		return true;
	}
}
