/*
 * Keeps a field-mapping-configuration record when its table-mapping-configuration key is in one
 * set, otherwise when its field-mapping key is in the other. Unlike the single-set filters, there
 * is no empty-set shortcut: with both sets empty, each record's two columns are still read and the
 * record is rejected. Null arguments become empty sets.
 */
package com.valbenia.addon.adix.core.cache.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.HashSet;
import java.util.Set;

public final class DataExchangeFieldMappingConfigurationFilter implements AdaptationFilter
{

	private final Set<String> fkTableMappingConfigurations;
	private final Set<String> fkFieldMappings;

	/**
	 * The arguments come in the order field mappings, then table mapping configurations, which is
	 * the reverse of the field declarations.
	 */
	public DataExchangeFieldMappingConfigurationFilter(Set<String> fkFieldMappings,
			Set<String> fkTableMappingConfigurations)
	{
		this.fkFieldMappings = fkFieldMappings == null ? new HashSet<String>() : fkFieldMappings;
		this.fkTableMappingConfigurations = fkTableMappingConfigurations == null
				? new HashSet<String>()
				: fkTableMappingConfigurations;
	}

	@Override
	public boolean accept(Adaptation record)
	{
		String fkTableMappingConfiguration = record.getString(
				DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKTableMappingConfiguration);
		if (fkTableMappingConfiguration != null
				&& this.fkTableMappingConfigurations.contains(fkTableMappingConfiguration))
		{
			return true;
		}

		String fkFieldMapping = record.getString(
				DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping);
		return fkFieldMapping != null && this.fkFieldMappings.contains(fkFieldMapping);
	}

}
