package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;

/**
 * The filter used to filter target table in Table mapping.
 */
public final class TableMapping_TargetFilter extends TableMappingFilter
{

	/**
	 * Accepts a target table only if the cache knows it, its application type is known, its path
	 * is non-empty, and it belongs to an application by type. An EBX target must also lie under
	 * that application's root path. Finally, an interface must link the source's application by
	 * type to the target's.
	 */
	@Override
	public boolean accept(Adaptation targetTableRecord, ValueContext vContext)
	{

		// Cache readers are fetched on the first call and kept in the fields for later calls.
		if (tableIndex == null)
		{
			tableIndex = DEXCacheFactory.getDEXCache().getTableReader();
		}

		if (pathTableIndex == null)
		{
			pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
		}

		if (applicationByTypeTableIndex == null)
		{
			applicationByTypeTableIndex = DEXCacheFactory.getDEXCache()
					.getApplicationByTypeTableReader();
		}

		if (interfaceTableIndex == null)
		{
			interfaceTableIndex = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
		}

		// Accept the target table only if an interface exists between the
		// source and target applications by type

		String fkSourceTable = AdministrationItemUtils.getValueByPathForFilter(vContext, DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource);

		// Get table bean object
		DEXTableBean tarTableBean = tableIndex.getDEXTableBean(targetTableRecord.getOccurrencePrimaryKey().format());
		if (tarTableBean == null)
		{
			return false;
		}

		if (tarTableBean.getApplicationType().isUnknown())
		{
			return false;
		}
		
		DEXPathBean pathOfTarTableBean = pathTableIndex.getDEXPathBean(tarTableBean.getPath());
		if (pathOfTarTableBean == null || AddonStringUtils.isEmpty(pathOfTarTableBean.getPath()))
		{
			return false;
		}
		
		DEXApplicationByTypeBean tarAppByTypeBean = applicationByTypeTableIndex.getDEXApplicationByTypeBean(tarTableBean.getApplication(), tarTableBean.getApplicationType());
		if (tarAppByTypeBean == null)
		{
			return false;
		}

		// EBX Application => check that the table is under the root path of the Target Application
		if (tarTableBean.getApplicationType().isEBX())
		{			
			// For EBX targets, the table path is checked by isValidEBXTablePath against the path
			// bean of the application's root path.
			boolean inValidTable = !isValidEBXTablePath(pathTableIndex.getDEXPathBean(tarAppByTypeBean.getRootPath()), pathOfTarTableBean);
			if (inValidTable)
			{
				return false;
			}
		}

		// The source key comes from the table mapping being edited; if it finds no table bean,
		// every target is rejected.
		DEXTableBean srcTableBean = tableIndex.getDEXTableBean(fkSourceTable);
		if (srcTableBean == null)
		{
			return false;
		}

		if (srcTableBean.getApplicationType().isUnknown())
		{
			return false;
		}

		// source and target tables are both EBX tables, or are different tables
		if ((srcTableBean.getApplicationType().isEBX() && tarTableBean.getApplicationType().isEBX()) || !srcTableBean.getPrimaryKey().equals(tarTableBean.getPrimaryKey()))
		{
			// Reached when both tables are EBX, or when their primary keys differ, so a non-EBX
			// table can never be mapped onto itself.
			DEXApplicationByTypeBean srcAppByTypeBean = applicationByTypeTableIndex.getDEXApplicationByTypeBean(srcTableBean.getApplication(),
					srcTableBean.getApplicationType());
			if (srcAppByTypeBean == null)
			{
				return false;
			}

			// Check whether an interface of source application by type and Target Application by type exists
			return interfaceTableIndex.isInterfaceExisted(srcAppByTypeBean.getPrimaryKey().format(), tarAppByTypeBean.getPrimaryKey().format());
		}
		// Only a non-EBX table chosen as both source and target ends here.
		return false;
	}

	@Override
	protected UserMessage getInvalidMessage()
	{

		return DataExchangeErrorMessages.get_Validation_Filter_InvalidTargetTable();
	}
}
