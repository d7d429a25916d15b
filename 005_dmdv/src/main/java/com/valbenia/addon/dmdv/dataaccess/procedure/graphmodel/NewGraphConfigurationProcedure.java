/*
 * Creates a graph configuration record for a given dataset in the data model configuration table
 * of the configuration dataset. The new record gets the dataset name, an embedded flag, the schema
 * location, the default template reference, a false display-selection flag and the latest
 * configuration version. The created record is kept so that getCreatedAdaptation can return it
 * after execute.
 */
package com.valbenia.addon.dmdv.dataaccess.procedure.graphmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.constant.DMDVRequestManager;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.module.migration.Version;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

public final class NewGraphConfigurationProcedure implements Procedure
{
	/** The current dataset. */
	private final Adaptation currentDataset;

	/** The created adaptation. */
	private Adaptation createdAdaptation;

	/**
	 * @param pCurrentDataset
	 *            the current dataset
	 */
	public NewGraphConfigurationProcedure(Adaptation pCurrentDataset)
	{
		super();
		this.currentDataset = pCurrentDataset;
	}

	/** {@inheritDoc} */
	@Override
	public void execute(ProcedureContext pContext) throws Exception
	{
		pContext.setAllPrivileges(true);
		Adaptation configurationDataset = ConfigUtils.getDatasetConfig();
		AdaptationTable configTable = configurationDataset.getTable(DMDVConfigurationPaths._DataModelConfiguration_Configuration
				.getPathInSchema());
		ValueContextForUpdate valueContext = pContext.getContextForNewOccurrence(configTable);
		// The configuration name is the dataset's adaptation name string.
		valueContext.setValue(currentDataset.getAdaptationName().getStringName(), DMDVConfigurationPaths._DataModelConfiguration_Configuration._Name);
		SchemaLocation currentSchemaLocation = currentDataset.getSchemaLocation();
		// The data model counts as embedded when its schema location is not packaged in a module.
		boolean isEmbedded = !currentSchemaLocation.isPackagedInModule();
		valueContext.setValue(isEmbedded, DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataModel_PublicationMode);
		valueContext.setValue(currentSchemaLocation.format(), DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataModel_DataModel);
		// get default template record
		AdaptationTable templateTable = configurationDataset.getTable(DMDVConfigurationPaths._DataModelConfiguration_Templates.getPathInSchema());
		// The default template is found by a fixed identifier through the template-by-UUID
		// request, and its formatted primary key is stored as the template reference.
		RequestResult requestResult = templateTable.createRequestResult(DataAccessUtils.getInstance().formatRequest(
				DMDVRequestManager.GET_GRAPH_MODEL_TEMPLATE_BY_UUID, new String[] { "[ON] Default template" }));
		Adaptation graphTemplateRecord = DataAccessUtils.getInstance().getAdaptation(requestResult);
		valueContext.setValue(graphTemplateRecord.getOccurrencePrimaryKey().format(), DMDVConfigurationPaths._DataModelConfiguration_Configuration._Templates);
		valueContext.setValue(Boolean.FALSE, DMDVConfigurationPaths._DataModelConfiguration_Configuration._SelectTableToDisplay);
		// New configurations are stamped with the latest configuration version.
		valueContext.setValue(Version.getLatestConfigurationVersion().getValue(), DMDVConfigurationPaths._DataModelConfiguration_Configuration._Version);
		// The record is created only after every value has been set on the value context.
		createdAdaptation = pContext.doCreateOccurrence(valueContext, configTable);
	}

	/**
	 * Getter for created adaptation.
	 * 
	 * @return the created adaptation
	 */
	public Adaptation getCreatedAdaptation()
	{
		// Returns null if execute has not run or has not reached the creation step.
		return createdAdaptation;
	}

}
