/*
 * Accepts a field-mapping-transformation record only when its field-mapping key is in the set
 * given at construction. A null set becomes empty, an empty set rejects all records, and the
 * caller's set is held by reference.
 */
package com.valbenia.addon.adix.core.cache.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.HashSet;
import java.util.Set;

public final class DataExchangeFieldMappingTransformationFilter implements AdaptationFilter
{

	private Set<String> fkFieldMappings;

	public DataExchangeFieldMappingTransformationFilter(Set<String> fkFieldMappings)
	{
		if (fkFieldMappings == null)
		{
			this.fkFieldMappings = new HashSet<String>();
		} else
		{
			this.fkFieldMappings = fkFieldMappings;
		}
	}

	@Override
	public boolean accept(Adaptation record)
	{
		if (this.fkFieldMappings.isEmpty())
		{
			return false;
		}
		String fkFieldMapping = record.getString(
				DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKFieldMapping);
		return fkFieldMapping != null && this.fkFieldMappings.contains(fkFieldMapping);
	}

}
