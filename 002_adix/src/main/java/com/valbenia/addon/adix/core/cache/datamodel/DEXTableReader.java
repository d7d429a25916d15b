/*
 * Answers lookups over the data-model table records, each wrapped as a DEXTableBean by the
 * inherited bean helpers, for the table passed to the constructor. Most queries first narrow the
 * records to one application and application type through getTablesByApplicationByType, which
 * requires both foreign-key columns to match. They then scan that result in memory by name and
 * index, by path, or by the removed flag. getTableByApplicationByTypeAndPath also uses the path
 * table reader from the shared cache to resolve each table's path record.
 */
package com.valbenia.addon.adix.core.cache.datamodel;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DEXTableReader extends DEXCommonTableReader<DEXTableBean>
{

	public DEXTableReader(AdaptationTable table)
	{
		super(table);
	}

	/**
	 * pkTable must be in formatted primary-key form, the same form that getPrimaryKey().format()
	 * gives elsewhere in this class.
	 */
	public DEXTableBean getDEXTableBean(String pkTable)
	{
		return getBeanByFormattedPrimaryKey(getTable(), pkTable);
	}

	/**
	 * Builds beans for every record through an unfiltered request and stops at the first one whose
	 * path equals the key; an empty table gives false.
	 */
	public boolean isTablePathExisted(String pkTablePath)
	{
		// check if table path is existed in all tables
		Set<DEXTableBean> beans = getBeans(getTable().createRequest().execute());
		for (DEXTableBean dexTableBean : beans)
		{
			if (dexTableBean.getPath().equals(pkTablePath))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true when the application-and-type query finds at least one record; the removed flag
	 * is not checked here.
	 */
	public boolean isTableExisted(String application, ApplicationType applicationType)
	{
		Set<DEXTableBean> tablesByApplicationByType = getTablesByApplicationByType(application,
				applicationType);
		return !tablesByApplicationByType.isEmpty();
	}

	/**
	 * The first candidate wins when its path key resolves through the cached path reader to a
	 * table-path record of the same application type whose path string equals the argument; null
	 * beans and unresolved path keys are skipped, and null is returned when nothing matches.
	 */
	public DEXTableBean getTableByApplicationByTypeAndPath(String application,
			ApplicationType applicationType, String path)
	{
		DEXPathTableReader pathTblInd = DEXCacheFactory.getDEXCache().getPathTableReader();
		Set<DEXTableBean> tablesByApplicationByType = getTablesByApplicationByType(application,
				applicationType);
		for (DEXTableBean tableBean : tablesByApplicationByType)
		{
			if (tableBean == null)
			{
				continue;
			}
			DEXPathBean pathBean = pathTblInd.getDEXPathBean(tableBean.getPath());
			if (pathBean != null && pathBean.getPathType().isTablePath()
					&& applicationType.equals(pathBean.getApplicationType())
					&& path.equals(pathBean.getPath()))
			{
				return tableBean;
			}
		}
		return null;
	}

	public Set<DEXTableBean> getTablesByApplicationByType(String application,
			ApplicationType applicationType)
	{
		// Both predicates must hold; the type is matched by its getValue() form, and the
		// LinkedHashMap keeps the predicates in insertion order.
		Map<Path, Object> predicates = new LinkedHashMap<Path, Object>();
		predicates.put(DataExchangePaths._DataExchange_DataModel_Table._FKApplication, application);
		predicates.put(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType,
				applicationType.getValue());

		return getBeans(getTable(), predicates);
	}

	public Set<DEXTableBean> getTablesByApplicationByTypeBean(
			DEXApplicationByTypeBean applicationByTypeBean)
	{
		// A null bean yields a new empty set instead of running a query, so callers can iterate
		// the result without a null check.
		if (applicationByTypeBean == null)
		{
			return new LinkedHashSet<DEXTableBean>();
		}
		return getTablesByApplicationByType(applicationByTypeBean.getApplication(),
				applicationByTypeBean.getApplicationType());
	}

	public DEXTableBean getTableByNameAndIndex(String application, ApplicationType applicationType,
			String tableName, int tableIndex)
	{
		// Returns null before any query when the type is null or the application or table name is
		// empty.
		if (applicationType == null || AddonStringUtils.isEmpty(application)
				|| AddonStringUtils.isEmpty(tableName))
		{
			return null;
		}
		Set<DEXTableBean> tablesByApplicationByType = getTablesByApplicationByType(application,
				applicationType);
		for (DEXTableBean tableBean : tablesByApplicationByType)
		{
			// Name and index must both match; for example, name "A" with index 2 skips a bean "A"
			// at index 1.
			if (tableBean != null && tableName.equals(tableBean.getName())
					&& tableIndex == tableBean.getTableIndex())
			{
				return tableBean;
			}
		}
		return null;
	}

	public Set<DEXTableBean> getDEXTablesByPath(String fkTablePath)
	{
		return getBeans(getTable(), DataExchangePaths._DataExchange_DataModel_Table._FKPath, fkTablePath);
	}

	public Set<String> getAllTablePrimaryKeysByApplication(String pkApplication, ApplicationType applicationType)
	{
		Set<DEXTableBean> tables = getTablesByApplicationByType(pkApplication,applicationType);
		// A HashSet, so the keys come back with no defined order and duplicates collapse.
		Set<String> pkTables = new HashSet<String>();
		for (DEXTableBean table : tables)
		{
			pkTables.add(table.getPrimaryKey().format());
		}
		return pkTables;
	}

	/**
	 * Get all tables of application by application type. If isPurgeService, include both active and removed records
	 *
	 */
	public List<DEXTableBean> getAllTablesByApplication(String fkApplication,
			ApplicationType applicationType, boolean isPurgeService)
	{
		Set<DEXTableBean> tables = getTablesByApplicationByType(fkApplication, applicationType);
		List<DEXTableBean> allTables = new ArrayList<DEXTableBean>();
		for (DEXTableBean table : tables)
		{
			// check if table is not purge service, just add
			// active records
			if (table.isRemove() && !isPurgeService)
			{
				continue;
			}
			allTables.add(table);
		}
		return allTables;
	}
	
	/**
	 * pkCurrentTable is compared with the formatted primary key, so it must use that format; with
	 * no records, or only the current one, the result is false.
	 */
	public boolean isExistedAnotherTableContainsSamePath(String pkCurrentTable, String fkTablePath)
	{
		Set<DEXTableBean> tables = getDEXTablesByPath(fkTablePath);
		for (DEXTableBean table : tables)
		{
			// if table is null or it is current table, continue
			if (table == null || table.getPrimaryKey().format().equals(pkCurrentTable))
			{
				continue;
			}
			return true;
		}
		return false;
	}


}
