/*
 * Record filter that keeps an additional-field-mapping record when its additional-field key is in
 * one collected set or, failing that, when its field-mapping key is in the other. Both sets start
 * empty and grow through the chainable add methods, so populate the filter before a query uses it.
 * With both sets empty, every record is rejected.
 */
package com.valbenia.addon.adix.core.cache.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class DataExchangeAdditionalFieldMappingFilter implements AdaptationFilter
{

	private final Set<String> fkAdditionalFields = new HashSet<String>();
	private final Set<String> fkFieldMappings = new HashSet<String>();

	/**
	 * A null collection is ignored, and this is returned so the add calls can be chained.
	 */
	public DataExchangeAdditionalFieldMappingFilter addAdditionalFields(
			Collection<String> additionalFields)
	{
		if (additionalFields != null)
		{
			this.fkAdditionalFields.addAll(additionalFields);
		}
		return this;
	}

	public DataExchangeAdditionalFieldMappingFilter addFieldMappings(
			Collection<String> fieldMappings)
	{
		if (fieldMappings != null)
		{
			this.fkFieldMappings.addAll(fieldMappings);
		}
		return this;
	}

	@Override
	public boolean accept(Adaptation record)
	{
		String fkAdditionalField = record
				.getString(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKAdditionalField);
		if (fkAdditionalField != null && this.fkAdditionalFields.contains(fkAdditionalField))
		{
			return true;
		}

		String fkFieldMapping = record
				.getString(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKFieldMapping);
		return fkFieldMapping != null && this.fkFieldMappings.contains(fkFieldMapping);
	}

}
