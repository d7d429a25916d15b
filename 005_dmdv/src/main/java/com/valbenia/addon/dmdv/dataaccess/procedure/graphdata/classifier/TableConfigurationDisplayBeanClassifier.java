/*
 * Splits edited table configuration beans against stored table configurations into records to
 * delete, beans to update and beans to insert. Matching is by data model and table path.
 * Classification runs once in the constructor and writes each matched stored UUID onto its bean as
 * key. For example, stored {A, B} against edited {B, C} gives delete A, update B with A's
 * neighbour B's UUID, and insert C.
 */
package com.valbenia.addon.dmdv.dataaccess.procedure.graphdata.classifier;

import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataTableConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.uibean.TableInformationBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.TableConfigurationDisplayBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TableConfigurationDisplayBeanClassifier
{
	private final List<TableConfigurationDisplayBean> newTableConfiguration;
	private final List<GraphDataTableConfiguration> savedTableConfiguration;
	/**
	 * These lists are filled only by classify, at construction time, and the getters return them
	 * directly.
	 */
	private List<GraphDataTableConfiguration> deleteList = new LinkedList<>();
	private List<TableConfigurationDisplayBean> updateList = new LinkedList<>();
	private List<TableConfigurationDisplayBean> insertList = new LinkedList<>();

	public TableConfigurationDisplayBeanClassifier(List<TableConfigurationDisplayBean> newTableConfiguration,
			List<GraphDataTableConfiguration> savedTableConfiguration)
	{
		this.newTableConfiguration = newTableConfiguration;
		this.savedTableConfiguration = savedTableConfiguration;
		classify();
	}

	private void classify()
	{
		// If two edited beans share a data model and table path, the later one replaces the
		// earlier, which then ends up in no list.
		Map<TableInformationBean, TableConfigurationDisplayBean> tableConfigByInfo = getTableConfigByInfo();
		for(GraphDataTableConfiguration savedTable: savedTableConfiguration)
		{
			TableInformationBean tableInfo = new TableInformationBean(savedTable.getDataModel(),
					savedTable.getTablePath());
			TableConfigurationDisplayBean newTable = tableConfigByInfo.get(tableInfo);
			if (newTable == null)
			{
				deleteList.add(savedTable);
				continue;
			}
			// The matched bean takes the stored UUID so that the later update targets the existing
			// record.
			newTable.setKey(savedTable.getUUID());
			updateList.add(newTable);
			// Removing matched entries leaves only unmatched edited beans, which become inserts.
			tableConfigByInfo.remove(tableInfo);
		}
		// Insert order follows HashMap iteration, not the order of the edited list.
		insertList.addAll(tableConfigByInfo.values());
	}

	private Map<TableInformationBean, TableConfigurationDisplayBean> getTableConfigByInfo()
	{
		Map<TableInformationBean, TableConfigurationDisplayBean> rs = DMDVCollectionUtils.newHashMap();
		for(TableConfigurationDisplayBean table: newTableConfiguration)
		{
			rs.put(new TableInformationBean(table.getDataModel(), table.getTablePath()), table);
		}
		return rs;
	}

	public List<GraphDataTableConfiguration> getDeleteTableConfigurations()
	{
		return deleteList;
	}

	public List<TableConfigurationDisplayBean> getUpdateTableConfigurations()
	{
		return updateList;
	}

	public List<TableConfigurationDisplayBean> getInsertTableConfigurations()
	{
		return insertList;
	}
}
