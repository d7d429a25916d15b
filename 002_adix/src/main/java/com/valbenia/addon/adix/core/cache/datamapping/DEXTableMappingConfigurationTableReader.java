package com.valbenia.addon.adix.core.cache.datamapping;

import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.filter.DataExchangeTableMappingConfigurationFilter;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 
 * DEX data mapping table configuration table reader
 * 
 *
 */
public final class DEXTableMappingConfigurationTableReader extends DEXCommonTableReader<DEXTableMappingConfigurationBean> {

	public DEXTableMappingConfigurationTableReader(AdaptationTable table) {
		super(table);
	}

	
	/**
	 * returns the Bean of the data mapping table configuration that has the given table mapping
	 * and application interface configuration as foreign keys
	 * 
	 * @param pkTableMapping
	 * 		table mapping foreign key 
	 * 
	 * @param pkApplicationInterfaceConfiguration
	 * 		application interface configuration foreign key
	 * 
	 * @return
	 * 		DEX data mapping table configuration bean
	 */
	public DEXTableMappingConfigurationBean getDEXTableMappingConfigurationBean(String pkTableMapping, String pkApplicationInterfaceConfiguration){
		// LinkedHashMap keeps the predicates in insertion order: interface configuration first,
		// then table mapping.
		Map<Path, Object> predicates = new LinkedHashMap<Path, Object>();
		predicates.put(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKApplicationInterfaceConfiguration, pkApplicationInterfaceConfiguration);
		predicates.put(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTableMapping, pkTableMapping);
		// Looks the bean up by both foreign keys together. A record that matches only one of them
		// is not returned.
		return getBean(getTable(), predicates);
	}
	
	
	/**
	 * returns the primary keys of the data mapping table configurations that has the given application interface configuration
	 * as foreign key
	 * 
	 * @param pkApplicationInterfaceConfiguration
	 * 		the application interface configuration foreign key
	 * 
	 * @return
	 * 		primary keys
	 */
	public Set<PrimaryKey> getPrimaryKeysByApplicationIntefaceConfiguration(String pkApplicationInterfaceConfiguration){
		// Filters on the single interface configuration foreign key, whatever the table mapping
		// is.
		return getPrimaryKeys(getTable(), DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKApplicationInterfaceConfiguration,pkApplicationInterfaceConfiguration);
	}
	
	/**
	 * 
	 * returns the primary keys of the table mapping configurations that has the given table mapping
	 * as a foreign key
	 * 
	 * @param fkTableMapping
	 * 		table mapping foreign key
	 * 
	 * @return
	 * 		primary keys
	 */
	public Set<PrimaryKey> getPrimaryKeysByTableMapping(String fkTableMapping){
		return getPrimaryKeys(getTable(), DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTableMapping, fkTableMapping);
	}
	

	/**
	 * Returns a data mapping table configuration bean from its primary key
	 * 
	 * @param pkTableMappingConfiguration
	 * 		data mapping table configuration primary key
	 * 
	 * @return
	 * 		data mapping table configuration Bean
	 */
	public DEXTableMappingConfigurationBean getDEXTableMappingConfigurationBean(String pkTableMappingConfiguration){
		// The argument is a formatted primary key string, not one of the foreign keys used by the
		// two-argument overload.
		return getBeanByFormattedPrimaryKey(getTable(), pkTableMappingConfiguration);
	}
	
	/**
	 * 
	 * @param applicationInterface
	 * 		{@link DEXInterfaceBean}
	 * @param tblMappingBean
	 * 		{@link DEXTableMappingBean}
	 * @return
	 * 		a {@link DEXTableMappingConfigurationBean} or null
	 * @throws DataExchangeException
	 */
	public DEXTableMappingConfigurationBean getTableMappingConfigurationByInterface(DEXInterfaceBean applicationInterface, DEXTableMappingBean tblMappingBean) throws DataExchangeException{
				
		// Dereferences applicationInterface and its primary key, so a null interface fails here
		// and does not return null.
		Set<DEXInterfaceConfigurationBean> appInterfaceConfigurations = DEXCacheFactory.getDEXCache().getInterfaceConfigurationTableReader().getInterfaceConfigurationsByApplicationInterface(applicationInterface.getPrimaryKey().format());
		
		// If the interface has no configurations, no table mapping configuration can match, so
		// this returns before any lookup.
		if(appInterfaceConfigurations.isEmpty()) {
			return null;
		}
		
		// Returns the first configuration that has a mapping for tblMappingBean. When several
		// match, the one chosen depends on the iteration order of this set.
		for (DEXInterfaceConfigurationBean interfaceConfigBean : appInterfaceConfigurations) {
			// Get the corresponding table mapping configuration
			DEXTableMappingConfigurationBean tableMappingConfig = DEXCacheFactory.getDEXCache().getTableMappingConfigurationTableReader().getDEXTableMappingConfigurationBean(tblMappingBean.getPrimaryKey().format(), interfaceConfigBean.getPrimaryKey().format());
				
			// If this interface configuration has no entry for the table mapping, the next
			// configuration is tried.
			if(tableMappingConfig == null) {
				continue;
			}
			
			return tableMappingConfig;
		}
		
		// Reached when none of the interface configurations has a configuration for the table
		// mapping.
		return null;
	}
	
	/**
	 * returns the primary keys of the data mapping table configurations that has the given table mapping and application interface configuration
	 * as foreign keys
	 * 
	 * @param fkTableMapping
	 * 		the table mapping foreign key
	 * 
	 * @param fkApplicationInterfaceConfiguration
	 * 		the interface configuration foreign key
	 * 
	 * @return
	 * 		set of primary keys
	 */
	public Set<String> getPrimaryKeysByTableMappingAndApplicationInterfaceConfiguration(String fkTableMapping, String fkApplicationInterfaceConfiguration){
		// The same two foreign keys as the bean lookup above, here in the opposite order,
		// returning every matching formatted key instead of one bean.
		Map<Path, Object> predicates = new LinkedHashMap<Path, Object>();
        predicates.put(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTableMapping, fkTableMapping);
        predicates.put(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKApplicationInterfaceConfiguration, fkApplicationInterfaceConfiguration);
        return getFormattedPrimaryKeys(getTable(), predicates);
    }
	
	/**
	 * returns the primary keys of the data mapping table configurations that related to the given tables mappings and application interface configurations
	 * 
	 * @param pkApplicationInterfaceConfigurations
	 * 		application interface configuration primary keys
	 * 
	 * @param pkTableMappings
	 * 		table mapping primary keys
	 * 
	 * @return
	 * 		map of the matching data mapping table configuration primary keys
	 */
	public Map<PrimaryKey, String> getPrimaryKeysByTableMappingsAndApplicationInterfaceConfigurations(Set<String> pkApplicationInterfaceConfigurations, Set<String> pkTableMappings){
		// The filter takes both whole sets, so a single pass over the table matches every
		// combination. No lookup is done per pair.
		AdaptationFilter tableMappingFilter = new DataExchangeTableMappingConfigurationFilter(pkApplicationInterfaceConfigurations,pkTableMappings);
		return getFormattedPrimaryKeys(tableMappingFilter);
	}
}
