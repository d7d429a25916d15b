/*
 * Deletes each selected graph data configuration record together with its dependent scope, table
 * configuration and link configuration rows. Dependent rows are found by predefined requests
 * filled with the record's formatted primary key, and every match is deleted. Children are removed
 * before their parent, one selected record at a time.
 */
package com.valbenia.addon.dmdv.dataaccess.procedure.graphmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.constant.DMDVRequestManager;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.List;

public final class DeleteGraphDataConfigurationProcedure implements Procedure
{

	/** The selected configuration records. */
	private final List<Adaptation> selectedRecords;

	/**
	 * Returns the list exactly as passed to the constructor.
	 */
	public List<Adaptation> getSelectedRecords()
	{
		return selectedRecords;
	}

	/**
	 * @param pSelectedRecords
	 *            the configuration records to delete
	 */
	public DeleteGraphDataConfigurationProcedure(List<Adaptation> pSelectedRecords)
	{
		super();
		this.selectedRecords = pSelectedRecords;
	}

	@Override
	public void execute(ProcedureContext pContext) throws Exception
	{
		Adaptation configDataset = ConfigUtils.getDatasetConfig();
		for(Adaptation recordSavedGraph: getSelectedRecords())
		{
			// The formatted primary key is the configuration reference value that the
			// dependent-row requests filter on.
			deleteScopeRecords(recordSavedGraph.getOccurrencePrimaryKey().format(), configDataset, pContext);
			deleteTableConfigurationRecords(recordSavedGraph.getOccurrencePrimaryKey().format(),
					configDataset, pContext);
			deleteLinkConfigurationRecords(recordSavedGraph.getOccurrencePrimaryKey().format(), configDataset,
					pContext);
			// The parent record is deleted only after its scope, table and link rows.
			pContext.doDelete(recordSavedGraph.getAdaptationName(), false);
		}
	}

	private void deleteScopeRecords(String configurationFk, Adaptation configDataset, ProcedureContext pContext)
			throws Exception
	{
		AdaptationTable scopeTable = configDataset
				.getTable(DMDVConfigurationPaths._DataConfiguration_Scope.getPathInSchema());
		// formatRequest fills the configuration key into the scope-by-configuration request, and
		// deleteAll removes every row of the result.
		RequestResult result = scopeTable.createRequestResult(DataAccessUtils.getInstance().formatRequest(
				DMDVRequestManager.GET_SCOPE_BY_CONFIGURATION, new String[] { configurationFk }));
		DataAccessUtils.getInstance().deleteAll(result, pContext);
	}

	private void deleteTableConfigurationRecords(String configurationFk, Adaptation configDataset,
			ProcedureContext pContext) throws Exception
	{
		AdaptationTable tableConfigurationTable = configDataset.getTable(DMDVConfigurationPaths._DataConfiguration_TableConfiguration
				.getPathInSchema());
		// always create request result by query condition
		RequestResult result = tableConfigurationTable.createRequestResult(DataAccessUtils.getInstance().formatRequest(
				DMDVRequestManager.GET_TABLE_BY_CONFIGURATION, new String[] { configurationFk }));
		DataAccessUtils.getInstance().deleteAll(result, pContext);
	}

	private void deleteLinkConfigurationRecords(String configurationFk, Adaptation configDataset,
			ProcedureContext pContext) throws Exception
	{
		AdaptationTable linkConfigurationTable = configDataset.getTable(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration
				.getPathInSchema());
		// always create request result by query condition
		RequestResult result = linkConfigurationTable.createRequestResult(DataAccessUtils.getInstance().formatRequest(
				DMDVRequestManager.GET_LINK_BY_CONFIGURATION, new String[] { configurationFk }));
		DataAccessUtils.getInstance().deleteAll(result, pContext);
	}
}
