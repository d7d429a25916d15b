/*
 * Sets up the add-on's configuration dataset when the repository starts. createDataModel looks up
 * the configuration dataset in the given dataspace. If it is missing, it creates the dataset from
 * the configuration schema, and in both cases it sets the dataset's localized label and
 * description inside one procedure. Only after that procedure has run does createReferenceData
 * look the dataset up again and run DefaultDataProcedure to add the default reference data. The
 * single instance is reached through getInstance.
 */
package com.valbenia.addon.dint.module;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.dint.common.constant.DintConstants;
import com.valbenia.addon.dint.dataaccess.DefaultDataProcedure;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.module.RepositoryStartContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;

final class DintRepository
{
  /**
   * The constructor is private, so this eager instance is the only one that exists.
   */
  private static final DintRepository INSTANCE = new DintRepository();


	public static DintRepository getInstance()
  {
    return INSTANCE;
  }


  private DintRepository()
  {
	}


	public void createDataModel(RepositoryStartContext context, AdaptationHome dataSpace)
      throws OperationException
  {
	  // Check if Configuration dataset exists:
		Adaptation configDataSet = dataSpace
				.findAdaptationOrNull(DintConstants.CONFIGURATION_DATASET_NAME);

		// Chooses between creating and only relabelling the dataset; the lambda in the else branch
		// can capture configDataSet because that variable is never reassigned.
		Procedure procedure;
		if (configDataSet == null)
		{
			procedure = pContext -> {
				// Grants all privileges in this procedure context before the root dataset is
				// created as administrator and relabelled.
				pContext.setAllPrivileges(true);
				final Adaptation configDataset = pContext.doCreateRoot(
						DintConstants.DINT_CONFIGURATION_SCHEMA_LOCATION,
						DintConstants.CONFIGURATION_DATASET_NAME, Profile.ADMINISTRATOR);
				updateDatasetLabel(pContext, configDataset);
			};
		} else
		{
			procedure = pContext -> updateDatasetLabel(pContext, configDataSet);
		}

		// The whole create-or-relabel step runs as a single procedure on the given dataspace.
		context.executeProcedure(
				"Registering Data Integration configuration dataset",
				dataSpace, procedure);
		// Must follow the procedure above, because reference data is only seeded once the dataset
		// can be found.
		createReferenceData(context, dataSpace);
	}

	/**
	 * Called on every start, even for an existing dataset, so its label and description are
	 * rewritten each time from the current messages.
	 */
	private void updateDatasetLabel(final ProcedureContext context,
			final Adaptation configDataset) throws OperationException
	{
		context.setInstanceLabel(configDataset,
				DintInfoMessages.get_Dint_Addon_DataSet_Configuration_Label());
		context.setInstanceDescription(configDataset,
				DintInfoMessages.get_Dint_Addon_DataSet_Configuration_Description());
	}

	/**
	 * Adds the default reference data to the configuration data set on repository start.
	 *
	 * @param context   The context of the repository startup.
	 * @param dataSpace The Data Space on which Reference Data should be created.
	 * @throws OperationException In case of data operation failures.
	 */
	private void createReferenceData(final RepositoryStartContext context,
			final AdaptationHome dataSpace) throws OperationException
	{
		// Looked up again rather than reused, since the earlier lookup may have returned null
		// before the dataset was created.
		Adaptation configDataSet = dataSpace
				.findAdaptationOrNull(DintConstants.CONFIGURATION_DATASET_NAME);
		if (configDataSet == null)
		{
			// With no configuration dataset, nothing is seeded and no error is raised.
			return;
		}

		// Default only the reference data
		DefaultDataProcedure procedure = new DefaultDataProcedure(configDataSet);
		context.executeProcedure("[Data Integration: Initialize default data...]",
				configDataSet.getHome(), procedure);
	}

}
