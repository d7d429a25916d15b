/*
 * Accepts a transformation record only when its additional-field-mapping key is one of the keys
 * given at construction. A null set is replaced by an empty one, and an empty set rejects every
 * record before any column is read. The caller's set is kept by reference, so later changes to it
 * change what the filter accepts.
 */
package com.valbenia.addon.adix.core.cache.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.HashSet;
import java.util.Set;

public final class DataExchangeAdditionalFieldMappingTransformationFilter
		implements AdaptationFilter
{

	private Set<String> fkAdditionalFieldMappings;

	public DataExchangeAdditionalFieldMappingTransformationFilter(
			Set<String> fkAdditionalFieldMappings)
	{
		if (fkAdditionalFieldMappings == null)
		{
			this.fkAdditionalFieldMappings = new HashSet<String>();
		} else
		{
			this.fkAdditionalFieldMappings = fkAdditionalFieldMappings;
		}
	}

	@Override
	public boolean accept(Adaptation record)
	{
		if (this.fkAdditionalFieldMappings.isEmpty())
		{
			return false;
		}
		String fkAdditionalFieldMapping = record.getString(
				DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._FKAdditionalFieldMapping);
		return fkAdditionalFieldMapping != null
				&& this.fkAdditionalFieldMappings.contains(fkAdditionalFieldMapping);
	}

}
