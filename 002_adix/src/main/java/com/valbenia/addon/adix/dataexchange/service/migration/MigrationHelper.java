package com.valbenia.addon.adix.dataexchange.service.migration;

import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.FieldMapping;

import java.util.Map;

/**
 * Contract for turning older mapping data into interfaces, table mappings, table mapping
 * configurations and field mappings. The export implementation keeps the EBX side as source and
 * the non EBX side as target. The import implementation swaps them, so every lookup key and
 * created bean is reversed. Each process method returns an existing bean when one is found and
 * creates one otherwise. Callers choose the implementation through MigrationHelperFactory.
 */
public interface MigrationHelper {

	/**
	 * Process the {@link DEXInterfaceBean} based on related application for EBX and Non EBX tables.<br>
	 * The returned {@link DEXInterfaceBean} is created if not it does not exist.
	 * 
	 * @param ebxApplicationByType
	 * @param nonEBXApplicationByType
	 * @return
	 * @throws DataExchangeException
	 */
	public DEXInterfaceBean processApplicationInterface(DEXApplicationByTypeBean ebxApplicationByType,
			DEXApplicationByTypeBean nonEBXApplicationByType) throws DataExchangeException;

	/**
	 * Process the Table Mapping based on EBX and nonEBX sides.<br>
	 * The returned {@link DEXTableMappingBean} is created if not exists.
	 * 
	 * @param ebxTable
	 * @param nonEBXTable
	 * @param MappingTable
	 * @return
	 * @throws DataExchangeException
	 */
	public DEXTableMappingBean processTableMapping(DEXTableBean ebxTable, DEXTableBean nonEBXTable,
			Map.Entry<Integer, MappingTable> MappingTable) throws DataExchangeException;

	/**
	 * Process the Table Mapping Configuration for the specified {@link DEXTableMappingBean}.
	 * 
	 * @param interfaceConfig
	 * @param tableMapping
	 * @param MappingTable
	 * @return
	 * @throws DataExchangeException
	 */
	public DEXTableMappingConfigurationBean processTableMappingConfiguration(DEXInterfaceConfigurationBean interfaceConfig,
			DEXTableMappingBean tableMapping, Map.Entry<Integer, MappingTable> MappingTable) throws DataExchangeException;

	/**
	 * Process the node's field mapping
	 * 
	 * @param migrationFieldMappingSpec
	 * @return
	 * @throws DataExchangeException
	 */
	public DEXFieldMappingBean processFieldMapping(
			MigrationFieldMappingSpec migrationFieldMappingSpec) throws DataExchangeException;

	/**
	 * Create {@link DEXInterfaceConfigurationBean} from the {@link DEXInterfaceBean}
	 * 
	 * @param interfaceBean
	 * @return
	 * @throws DataExchangeException
	 */
	public DEXInterfaceConfigurationBean createApplicationInterfaceConfiguration(DEXInterfaceBean interfaceBean)
			throws DataExchangeException;

	/**
	 * Update the {@link DEXInterfaceConfigurationBean} from the {@link DEXInterfaceBean}
	 * 
	 * @param interfaceBean
	 * @param configBean
	 * @return
	 * @throws DataExchangeException
	 */
	public DEXInterfaceConfigurationBean updateApplicationInterfaceConfiguration(DEXInterfaceBean interfaceBean,
			DEXInterfaceConfigurationBean configBean) throws DataExchangeException;

	/**
	 * Create Field Mapping {@link FieldMapping} based on the node and column header.
	 * 
	 * @param migrationFieldMappingSpec
	 * @throws DataExchangeException
	 */
	public FieldMapping createFieldMappingFromNodeAndColumnHeader(MigrationFieldMappingSpec migrationFieldMappingSpec)
			throws DataExchangeException;

	/**
	 * Migrates the preference: creates its interface configuration and mapping, or updates them
	 * when they exist.
	 */
	public DEXInterfaceConfigurationBean migrate() throws DataExchangeException;

	/**
	 * Creates the interface configuration and the data mapping of the preference.
	 */
	public DEXInterfaceConfigurationBean create() throws DataExchangeException;

	/**
	 * Reprocesses the mapping of an existing interface configuration and overrides it.
	 */
	public DEXInterfaceConfigurationBean update() throws DataExchangeException;
}
