package com.valbenia.addon.adix.core.cache.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * DEX data mapping table mapping table reader
 *
 */
public final class DEXTableMappingTableReader extends DEXCommonTableReader<DEXTableMappingBean> {
	
	
	/**
	 * Creates an instance of {@link DEXTableMappingTableReader} from an {@link AdaptationTable}.
	 */
	public DEXTableMappingTableReader(AdaptationTable table) {
		super(table);
	}
	
	
		
		public boolean containsSourceTable(String pkSourceTable){

			// An empty or null key returns false without querying the table.
			if (AddonStringUtils.isEmpty(pkSourceTable)) {
				return false;
			}

			Map<Path, Object> predicates = new LinkedHashMap<Path, Object>();
			predicates.put(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource, pkSourceTable);
			return hasRecord(getTable(), predicates);
		}

		/**
		 * Unlike containsSourceTable, neither key is checked for emptiness before the query.
		 */
		public boolean containsTableMapping(String pkSourceTable, String pkTargetTable){

			Map<Path, Object> predicates = new LinkedHashMap<Path, Object>();
			predicates.put(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource, pkSourceTable);
			predicates.put(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget, pkTargetTable);
			return hasRecord(getTable(), predicates);
		}

		/**
		 * Returns all {@link DEXTableMappingBean} whose source table belongs to the given source application and type
		 * and whose target table belongs to the given target application and type.
		 * @param sourceApplication
		 * 		source application foreign key
		 * @param sourceApplicationType
		 * 		source application type
		 * @param targetApplication
		 * 		target application foreign key
		 * @param targetApplicationType
		 * 		target application type
		 * @return
		 * 		a list of {@link DEXTableMappingBean}
		 */
		public List<DEXTableMappingBean> getDEXTableMappingBeanByApplicationAndTypes(String sourceApplication, ApplicationType sourceApplicationType, String targetApplication, ApplicationType targetApplicationType){
			List<DEXTableMappingBean> tableMappingBeans = new ArrayList<DEXTableMappingBean>();
			// Any missing application or unknown type gives an empty, mutable list, not null. A
			// null type is not guarded and throws at isUnknown().
			if(AddonStringUtils.isEmpty(sourceApplication)) {
				return tableMappingBeans;
			}
			if(sourceApplicationType.isUnknown()) {
				return tableMappingBeans;
			}
			if(AddonStringUtils.isEmpty(targetApplication)) {
				return tableMappingBeans;
			}
			if(targetApplicationType.isUnknown()) {
				return tableMappingBeans;
			}
			DEXTableReader dexTblInd = DEXCacheFactory.getDEXCache().getTableReader();
			Set<DEXTableBean> sourceTableBeans = dexTblInd.getTablesByApplicationByType(sourceApplication, sourceApplicationType);
			Set<DEXTableBean> targetTableBeans = dexTblInd.getTablesByApplicationByType(targetApplication, targetApplicationType);
			// The keys are formatted to strings so they can be compared with the foreign key
			// strings read from each record below.
			Set<String> pkSourceTables = getPKTables(sourceTableBeans);
			Set<String> pkTargetTables = getPKTables(targetTableBeans);			
			
			// The whole table is scanned once and filtered in memory against both key sets. It is
			// not queried once per pair.
			RequestResult requestResult = getTable().createRequest().execute();
			try {
		        Adaptation record;
		        while ((record = requestResult.nextAdaptation()) != null) {
		        	String fkTableSource = record.getString(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource);
		        	String fkTableTarget = record.getString(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget);
		        	// A mapping is kept only when both ends match. For example, its source must be
		        	// among the source application's tables and its target among the target
		        	// application's tables.
		        	if(pkSourceTables.contains(fkTableSource) && pkTargetTables.contains(fkTableTarget)){
		        		tableMappingBeans.add(new DEXTableMappingBean(record));
					}
		        }
			} finally {
		        // Closed in finally so the request result is released even if reading or bean
		        // creation throws.
		        requestResult.close();
		    }	        			
			return tableMappingBeans;
		}
		
		private Set<String> getPKTables(Set<DEXTableBean> tableBeans) {
			// A null set is treated like an empty one, so nothing can match and the caller gets an
			// empty list.
			if(tableBeans == null) {
				return Collections.emptySet();
			}
			Set<String> pkTables = new HashSet<String>();
		    for (DEXTableBean table : tableBeans) {
		       // Null entries are skipped so that a single missing bean does not stop the key
		       // collection.
		       if(table == null) {
		    	   continue;
		       }
		       pkTables.add(table.getPrimaryKey().format());
		    }
		    return pkTables;
		}
		
		
		public List <DEXTableMappingBean> getDEXTableMappingBeansByInterface(String sourceApplicationByType, String targetApplicationByType){

			DEXApplicationByTypeTableReader cacheApplicationByType  = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();

			DEXApplicationByTypeBean sourceApplicationByTypeBean = cacheApplicationByType.getDEXApplicationByTypeBean(sourceApplicationByType);
			// An unresolved source or target gives an empty list. The two-argument call never
			// returns null.
			if(sourceApplicationByTypeBean == null){
				return new ArrayList<DEXTableMappingBean>();
			}

			DEXApplicationByTypeBean targetApplicationByTypeBean = cacheApplicationByType.getDEXApplicationByTypeBean(targetApplicationByType);
			if(targetApplicationByTypeBean == null){
				return new ArrayList<DEXTableMappingBean>();
			}

			return getDEXTableMappingBeanByApplicationAndTypes(sourceApplicationByTypeBean.getApplication(), sourceApplicationByTypeBean.getApplicationType(), targetApplicationByTypeBean.getApplication(), targetApplicationByTypeBean.getApplicationType());
		}

		
		public DEXTableMappingBean getDEXTableMappingBeansByCurrentTable(DEXInterfaceBean dexInterfaceBean, String currentTablePath){
			DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();

			// These lookups may return null. The overload below then returns null.
			DEXApplicationByTypeBean sourceApplicationByTypeBean = applicationByTypeTableIndex.getDEXApplicationByTypeBean(dexInterfaceBean.getSourceApplicationByType());
			DEXApplicationByTypeBean targetApplicationByTypeBean = applicationByTypeTableIndex.getDEXApplicationByTypeBean(dexInterfaceBean.getTargetApplicationByType());

			return getDEXTableMappingBeansByCurrentTable(sourceApplicationByTypeBean,targetApplicationByTypeBean,currentTablePath);
		}
		
		/**
		 * Get the DEXTableMappingBean between the given applications whose EBX table has the currentTablePath
		 * 
		 * @param sourceApplicationByTypeBean
		 * 		Source Application By Type
		 * @param targetApplicationByTypeBean
		 * 		Target Application By Type
		 * @param currentTablePath
		 * 		current Table Path
		 * 
		 * @return
		 * 		a {@link DEXTableMappingBean}
		 */
		public DEXTableMappingBean getDEXTableMappingBeansByCurrentTable(DEXApplicationByTypeBean sourceApplicationByTypeBean, DEXApplicationByTypeBean targetApplicationByTypeBean, String currentTablePath){
			if(sourceApplicationByTypeBean == null) {
				return null;
			}

			if(targetApplicationByTypeBean == null) {
				return null;
			}

			// Only one side of each mapping is treated as the EBX table: the source when the
			// source application is EBX, otherwise the target.
			ApplicationType sourceApplicationType = sourceApplicationByTypeBean.getApplicationType();
			ApplicationType targetApplicationType = targetApplicationByTypeBean.getApplicationType();
			List<DEXTableMappingBean> dexTableMappingBeans = getDEXTableMappingBeanByApplicationAndTypes(sourceApplicationByTypeBean.getApplication(), sourceApplicationType, targetApplicationByTypeBean.getApplication(), targetApplicationType);

			DEXTableReader tableIndex = DEXCacheFactory.getDEXCache().getTableReader();
			DEXTableBean dexTableBean;
			DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
			DEXPathBean dexPathBean;
			boolean isEbxSourceApplication = ApplicationType.EBX.equals(sourceApplicationType);
			// Mappings are checked in the order the full-table scan returned them. The first whose
			// EBX table path equals currentTablePath wins.
			for(DEXTableMappingBean dexTableMappingBean : dexTableMappingBeans) {
				// Init the DEXTable bean with the table source if the source application is EBX,otherwise get the table target
				if(isEbxSourceApplication ) {
					dexTableBean = tableIndex.getDEXTableBean(dexTableMappingBean.getSourceTable());
				}else {
					dexTableBean = tableIndex.getDEXTableBean(dexTableMappingBean.getTargetTable());
				}

				// Mappings whose table or path cannot be resolved are skipped rather than failing
				// the search.
				if(dexTableBean == null) {
					continue;
				}
				// Get the path of the EBX Table
				dexPathBean = pathTableIndex.getDEXPathBean(dexTableBean.getPath());
				if(dexPathBean == null) {
					continue;
				}

				// A null currentTablePath never matches here, so the method returns null.
				if(dexPathBean.getPath().equals(currentTablePath)) {
					return dexTableMappingBean;
				}
			}


			return null;
		}
		
		/**
		 * return a tableMappingBean by DEXApplicationByTypeBean and tableName
		 * 
		 * @param sourceApplicationByTypeBean
		 * 		source Application By Type 
		 * @param targetApplicationByTypeBean
		 * 		target Application By Type
		 * @param currentTablePath
		 * 		current table path
		 * @param tableName
		 *		table name 
		 * 
		 * @return
		 * 		a {@link DEXTableMappingBean}
		 */
		public DEXTableMappingBean getCSVTableMappingBean(DEXApplicationByTypeBean sourceApplicationByTypeBean, DEXApplicationByTypeBean targetApplicationByTypeBean, String currentTablePath,String tableName){
			if(sourceApplicationByTypeBean == null) {
				return null;
			}

			if(targetApplicationByTypeBean == null) {
				return null;
			}
			// An empty table name returns null before any table is scanned.
			if(AddonStringUtils.isEmpty(tableName)) {
				return null;
			}

			ApplicationType sourceApplicationType = sourceApplicationByTypeBean.getApplicationType();
			ApplicationType targetApplicationType = targetApplicationByTypeBean.getApplicationType();
			List<DEXTableMappingBean> dexTableMappingBeans = getDEXTableMappingBeanByApplicationAndTypes(sourceApplicationByTypeBean.getApplication(), sourceApplicationType, targetApplicationByTypeBean.getApplication(), targetApplicationType);

			DEXTableReader tableIndex = DEXCacheFactory.getDEXCache().getTableReader();
			DEXTableBean dexTableBeanEBX;
			DEXTableBean dexTableBeanCSV;
			DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
			DEXPathBean dexPathBean;
			boolean isEBXSourceApplication = ApplicationType.EBX.equals(sourceApplicationType);

			// Both ends must resolve. The non-EBX table is matched by name and the EBX table by
			// path.
			for(DEXTableMappingBean dexTableMappingBean : dexTableMappingBeans) {
				// Init the EBX table bean with the table source if the source application is EBX, otherwise with the table target
				if(isEBXSourceApplication ) {
					dexTableBeanEBX = tableIndex.getDEXTableBean(dexTableMappingBean.getSourceTable());
					dexTableBeanCSV = tableIndex.getDEXTableBean(dexTableMappingBean.getTargetTable());
				}else {
					dexTableBeanCSV = tableIndex.getDEXTableBean(dexTableMappingBean.getSourceTable());
					dexTableBeanEBX = tableIndex.getDEXTableBean(dexTableMappingBean.getTargetTable());
				}
				if(dexTableBeanEBX == null) {
					continue;
				}
				if(dexTableBeanCSV == null) {
					continue;
				}
				//check if the tableName matches same table name in CSV loader.
				if(!tableName.equals(dexTableBeanCSV.getName())) {
					continue;
				}

				// Get the path of the EBX Table
				dexPathBean = pathTableIndex.getDEXPathBean(dexTableBeanEBX.getPath());
				if(dexPathBean == null) {
					continue;
				}	
				if(dexPathBean.getPath().equals(currentTablePath)) {
					return dexTableMappingBean;
				}
			}


			return null;
		}

		/**
		 * Returns the table mapping bean whose primary key is the given table mapping primary key
		 * 
		 * @param pkTableMapping
		 * 		table mapping primary key
		 * 
		 * @return
		 * 		a table mapping bean
		 */
		public DEXTableMappingBean getTableMappingBean(String pkTableMapping){
			return getBeanByFormattedPrimaryKey(getTable(), pkTableMapping);
		}
		
		/**
		 * returns the table mapping bean that has the given table source and table target as foreign keys
		 * 
		 * @param pkSourceTable
		 * 		source table foreign key
		 * 
		 * @param pkTargetTable
		 * 		target table foreign key
		 * 
		 * @return
		 * 		a {@link DEXTableMappingBean}
		 */
		public DEXTableMappingBean getTableMappingBeanBySourceAndTargetTable(String pkSourceTable, String pkTargetTable){
			Map<Path, Object> predicates = new LinkedHashMap<Path, Object>();
			predicates.put(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource, pkSourceTable);
			predicates.put(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget, pkTargetTable);
			return getBean(getTable(), predicates);
		}
		
		/**
		 * Returns all the primary keys of table mapping that contains the provided table
		 * @param pkTable
		 * 		table primary key, as source or target
		 * @return {@link List} of {@link PrimaryKey}
		 */
		public List<PrimaryKey> getAllPrimaryKeysByTable(String pkTable) {
			// An empty or null key returns an empty list without loading any mapping.
			List<PrimaryKey> result = new ArrayList<PrimaryKey>();
			if(AddonStringUtils.isEmpty(pkTable)) {
				return result;
			}
			// Loads every mapping and filters in memory on either end.
			Set<DEXTableMappingBean> beans = getBeans(getTable().createRequest().execute());
			for(DEXTableMappingBean bean:beans) {
				if(bean==null) {
					continue;
				}
				// A mapping whose source and target are both pkTable is added once, because the
				// second test is skipped when the first is true.
				if(pkTable.equals(bean.getSourceTable()) || pkTable.equals(bean.getTargetTable())) {
					result.add(bean.getPrimaryKey());
				}
			}
			return result;
		}
		
		/**
		 * Get Mappings Between Source Table And Target Table
		 * 
		 * @param pkSourceTables
		 * 		set of source Table primary key
		 * @param pkTargetTables
		 * 		set of target Table primary key
		 * @return
		 * 		a list of {@link DEXTableMappingBean}
		 */
		public List<DEXTableMappingBean> getTableMappingsByTables(Collection<String> pkSourceTables, Collection<String> pkTargetTables) {
			// This runs one lookup per source and target pair, so 3 sources and 4 targets give 12
			// queries. Repeated keys in the inputs can add the same mapping more than once.
			List<DEXTableMappingBean> result = new ArrayList<DEXTableMappingBean>();
			DEXTableMappingBean bean;
			for(String pkSourceTable : pkSourceTables) {
				for(String pkTargetTable : pkTargetTables) {
					bean = getTableMappingBeanBySourceAndTargetTable(pkSourceTable, pkTargetTable);
					if(bean == null) {
						continue;
					}
					result.add(bean);
				}
			}
			return result;
		}

		/**
		 * get all table mappings linked to source and target application 
		 * source Application and Destination Application passed as parameters
		 * 
		 * @param pkSourceApplication
		 * 		source Application Primary Key
		 * @param sourceType
		 * 		source Application Type
		 * @param pkTargetApplication
		 * 		target Application Primary Key
		 * @param targetType
		 * 		target Application Type
		 * 
		 * @return
		 * 		Table mappings
		 * 
		 */
		public List<DEXTableMappingBean> getTableMappingsBySourceAndTargetApplications(String pkSourceApplication,
				ApplicationType sourceType, String pkTargetApplication, ApplicationType targetType) {
			DEXTableReader tableIndex = DEXCacheFactory.getDEXCache().getTableReader();
			// Collects the key sets of both applications first, then pairs every source key with
			// every target key.
			Set<String> pkSourceTables = tableIndex.getAllTablePrimaryKeysByApplication(pkSourceApplication,
					sourceType);
			Set<String> pkTargetTables = tableIndex.getAllTablePrimaryKeysByApplication(pkTargetApplication,
					targetType);
			return getTableMappingsByTables(pkSourceTables, pkTargetTables);
		}
	
}
