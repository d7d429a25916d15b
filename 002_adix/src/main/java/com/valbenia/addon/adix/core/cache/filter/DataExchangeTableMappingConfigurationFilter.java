/*
 * Keeps a table-mapping-configuration record when its application-interface-configuration key is
 * in one set, otherwise when its table-mapping key is in the other. Null arguments become empty
 * sets. There is no empty-set shortcut, so with both sets empty each record is read and rejected.
 */
package com.valbenia.addon.adix.core.cache.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.HashSet;
import java.util.Set;

public final class DataExchangeTableMappingConfigurationFilter implements AdaptationFilter
{

	private final Set<String> fkApplicationInterfaceConfigurations;
	private final Set<String> fkTableMappings;

	/**
	 * The arguments come in the order application interface configurations, then table mappings,
	 * which is the order in which accept checks them.
	 */
	public DataExchangeTableMappingConfigurationFilter(
			Set<String> fkApplicationInterfaceConfigurations, Set<String> fkTableMappings)
	{
		this.fkApplicationInterfaceConfigurations = fkApplicationInterfaceConfigurations == null
				? new HashSet<String>()
				: fkApplicationInterfaceConfigurations;
		this.fkTableMappings = fkTableMappings == null
				? new HashSet<String>()
				: fkTableMappings;
	}

	@Override
	public boolean accept(Adaptation record)
	{
		String fkApplicationInterfaceConfig = record.getString(
				DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKApplicationInterfaceConfiguration);
		if (fkApplicationInterfaceConfig != null
				&& this.fkApplicationInterfaceConfigurations.contains(fkApplicationInterfaceConfig))
		{
			return true;
		}

		String tableMapping = record.getString(
				DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTableMapping);
		return tableMapping != null && this.fkTableMappings.contains(tableMapping);
	}

}
