/*
 * Saves an edited graph configuration from its display bean into the configuration dataset,
 * reconciling the stored table and link configuration records with the edited ones. The stored
 * configuration record is looked up by the bean's key, and nothing is written when it is absent.
 * Table configurations are split into delete, insert and update sets, which yields a map from data
 * model and table path to record key. That map is copied back onto the display beans, and then
 * link configurations are deleted, added or updated with the same map passed in. Table work must
 * therefore run before link work.
 */
package com.valbenia.addon.dmdv.dataaccess.procedure.graphdata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.dataaccess.procedure.graphdata.classifier.TableConfigurationDisplayBeanClassifier;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataTableConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.uibean.TableInformationBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.ConfigurationDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.LinkConfigurationDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.TableConfigurationDisplayBean;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.Map;

public final class SaveTableAndLinkConfigurationProcedure implements Procedure
{

	/**
	 * The edited configuration; its table beans are changed during execute, first by the
	 * classifier and then by updateTableConfigurationsKey, so callers see the saved keys on the
	 * same bean afterwards.
	 */
	private final ConfigurationDisplayBean dataConfig;

	/**
	 * @param pDataConfig
	 *            the data configuration
	 */
	public SaveTableAndLinkConfigurationProcedure(ConfigurationDisplayBean pDataConfig)
	{
		super();
		this.dataConfig = pDataConfig;
	}

	@Override
	public void execute(ProcedureContext pContext) throws Exception
	{
		AdaptationTable configurationTable = ConfigUtils.getDatasetConfig().getTable(
				DMDVConfigurationPaths._DataConfiguration_Configuration.getPathInSchema());
		// The bean's key is parsed as a primary key of the configuration table, so it must hold a
		// formatted primary key of an existing record.
		Adaptation configurationAdaptation = configurationTable
				.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(dataConfig.getKey()));
		// An unknown key ends the procedure silently, with no table or link records touched.
		if (configurationAdaptation == null) return;
		// The formatted primary key of the stored record is the configuration reference that new
		// table and link records are created under.
		String configKey = configurationAdaptation.getOccurrencePrimaryKey().format();
		// The stored state is read before any write, so it stays the baseline for deciding which
		// table and link records to delete.
		GraphDataConfiguration oldGraph = new GraphDataConfiguration(configurationAdaptation);
		Map<TableInformationBean, String> tableKeys = updateTableConfigurations(pContext, configKey, oldGraph);
		// A bean gets the key from the map entry for its data model and table path. A bean with no
		// entry gets null.
		updateTableConfigurationsKey(tableKeys);
		updateLinkConfigurations(configKey, pContext, tableKeys, oldGraph);
	}

	/**
	 * The HashMap lookup with a fresh TableInformationBean matches only if that type's equality is
	 * based on the data model and table path it is built from.
	 */
	private void updateTableConfigurationsKey(Map<TableInformationBean, String> tableKeys)
	{
		if (dataConfig.getTableConfigurations() == null) return;
		for(TableConfigurationDisplayBean bean: dataConfig.getTableConfigurations())
		{
			bean.setKey(tableKeys.get(new TableInformationBean(bean.getDataModel(), bean.getTablePath())));
		}
	}

	/**
	 * Deletes, inserts and updates table configuration records and returns the key of each kept or
	 * created record, indexed by data model and table path.
	 */
	private Map<TableInformationBean, String> updateTableConfigurations(ProcedureContext pContext, String configKey,
			GraphDataConfiguration oldGraph) throws OperationException
	{
		Map<TableInformationBean, String> tableKeys = DMDVCollectionUtils.newHashMap();
		AdaptationTable tableConfigurationTable = ConfigUtils.getDatasetConfig().getTable(
				DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema());
		// A null list returns an empty map before classifying, so stored table records are left in
		// place rather than deleted.
		if (dataConfig.getTableConfigurations() == null) return tableKeys;
		TableConfigurationDisplayBeanClassifier classifier = new TableConfigurationDisplayBeanClassifier(
				dataConfig.getTableConfigurations(), oldGraph.getTableConfigurations());
		for(GraphDataTableConfiguration oldTable: classifier.getDeleteTableConfigurations())
		{
			// Stored records whose pair no longer appears are deleted by UUID. A record that is
			// already gone is skipped.
			Adaptation adaptation = tableConfigurationTable.lookupAdaptationByPrimaryKey(PrimaryKey
					.parseString(oldTable.getUUID()));
			if (adaptation != null) pContext.doDelete(adaptation.getAdaptationName(), false);
		}

		for(TableConfigurationDisplayBean tableConfiguration: classifier.getInsertTableConfigurations())
		{
			// The returned id is the new record's key. It is mapped so that links and beans can
			// refer to the inserted table.
			String id = GraphDataAccessUtil.addNewTableConfiguration(pContext, configKey,
					tableConfiguration, tableConfigurationTable);
			tableKeys.put(new TableInformationBean(tableConfiguration.getDataModel(), tableConfiguration
					.getTablePath()), id);
		}

		for(TableConfigurationDisplayBean tableConfiguration: classifier.getUpdateTableConfigurations())
		{
			// Update beans already carry the stored UUID as key, because the classifier set it.
			GraphDataAccessUtil.updateTableConfiguration(pContext, configKey, tableConfiguration,
					tableConfigurationTable);
			tableKeys.put(new TableInformationBean(tableConfiguration.getDataModel(), tableConfiguration
					.getTablePath()), tableConfiguration.getKey());
		}

		return tableKeys;
	}

	/**
	 * Deletes stored links whose UUID matches no edited link key, then inserts or updates each
	 * edited link with a path.
	 */
	private void updateLinkConfigurations(String configKey, ProcedureContext pContext,
			Map<TableInformationBean, String> tableKeys, GraphDataConfiguration oldGraph) throws OperationException
	{
		// A null link list skips both the deletion and the insert or update passes, so stored
		// links stay unchanged.
		if (dataConfig.getLinkConfigurations() == null) return;
		AdaptationTable linkConfigurationTable = ConfigUtils.getDatasetConfig().getTable(
				DMDVConfigurationPaths._DataConfiguration_LinkConfiguration.getPathInSchema());
		for(GraphDataLinkConfiguration oldLink: oldGraph.getLinkConfigurations())
		{
			if (!isLinkConfigExistedInNewGraph(oldLink))
			{
				Adaptation adaptation = linkConfigurationTable.lookupAdaptationByPrimaryKey(PrimaryKey
						.parseString(oldLink.getUuid()));
				if (adaptation != null) pContext.doDelete(adaptation.getAdaptationName(), false);
			}
		}
		for(LinkConfigurationDisplayBean linkConfig: dataConfig.getLinkConfigurations())
		{
			// Beans with a null or empty path are neither saved nor counted as removed. Their
			// stored link survives only if their key still matches it in
			// isLinkConfigExistedInNewGraph.
			if (linkConfig.getPath() == null || linkConfig.getPath().isEmpty()) continue;
			// An empty key marks a link never saved, so it is inserted. Any other key is treated
			// as an existing record to update.
			if (StringUtils.isEmpty(linkConfig.getKey()))
			{
				GraphDataAccessUtil.addNewLinkConfiguration(configKey, pContext, tableKeys, linkConfig,
						linkConfigurationTable);
			}
			else
			{
				GraphDataAccessUtil.updateLinkConfiguration(configKey, pContext, tableKeys, linkConfig,
						linkConfigurationTable);
			}
		}
	}

	/**
	 * A linear scan comparing the stored UUID with every edited link key. A new link with an empty
	 * key never matches a stored link.
	 */
	private boolean isLinkConfigExistedInNewGraph(GraphDataLinkConfiguration oldLink)
	{
		for(LinkConfigurationDisplayBean newLink: dataConfig.getLinkConfigurations())
		{
			if (oldLink.getUuid().equals(newLink.getKey())) return true;
		}
		return false;
	}

}
