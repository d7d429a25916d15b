package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;

import java.util.Locale;

/**
 * The main service call to execute actions realized in configuration step of data mapping generation.
 *
 */
public final class GenerationDataMappingConfigurationService {
   

    public GenerationDataMappingConfigurationService() {
    	
    }

	/**
	 * Executes the configuration step for the generation of a data mapping.
	 * 
	 * @param adminItemSpec The current specification as {@link AdministrationItemSpec} 
	 * @param schemaLocation the {@link SchemaLocation} of the current schema
	 * @param dataspace  the current dataSpace {@link HomeKey}
	 * @param dataset  the current dataSet {@link AdaptationName}
	 * @param tblApplication the current {@link DataExchange_Application} to update
	 * @return the application, or null when there are no records to generate
	 * @throws DataExchangeException the data exchange exception
	 */
	public DataExchange_Application execute(final AdministrationItemSpec adminItemSpec, final SchemaLocation schemaLocation, 
			                     final HomeKey dataspace, final AdaptationName dataset, final DataExchange_Application tblApplication) throws DataExchangeException {
				
		
		// Every argument and the data access spec with its current adaptation are required; any
		// missing one raises the same error.
		if (schemaLocation == null || dataspace == null || dataset == null || adminItemSpec == null || adminItemSpec.getDataAccessSpec() == null 
				|| adminItemSpec.getDataAccessSpec().getCurrentAdaptation() == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Import_NotInitialiseDataAccessSpec());
		}
		
		final Locale locale = adminItemSpec.getDataAccessSpec().getLocale();
		final Adaptation dataExchangeDS = adminItemSpec.getDataAccessSpec().getCurrentAdaptation();
		
		final GenerationDataMappingConfigurationProcedure procedure = 
				new GenerationDataMappingConfigurationProcedure(dataExchangeDS, schemaLocation, dataset, dataspace, tblApplication);
		
		// Both the configuration and the generation procedures run through this one service, in
		// the session's context on the dataset's home.
		final ProgrammaticService ps = ProgrammaticService.createForSession(adminItemSpec.getDataAccessSpec().getSession(), dataExchangeDS.getHome());
		ProcedureResult procedureResult = ps.execute(procedure);
		
		// Read after execution, because the procedure finds or creates these while it runs.
		final DataExchange_Application application = procedure.getDataExchangeApplication();
		final DataExchange_ApplicationByType applicationByType = procedure.getDataExchangeApplicationByType();
		

		// Generation starts only when configuration succeeded and produced both records. Otherwise
		// the procedure's message is logged and thrown.
		if (!procedureResult.hasFailed() && application != null &&  applicationByType != null) {
			
			final GenerationProcedure generationProcedure = new GenerationProcedure(adminItemSpec, applicationByType, adminItemSpec.getDataAccessSpec().getLocale());
			int totalRecords = generationProcedure.estimateNumberOfRecords();
			// With nothing to generate, null is returned and generation is skipped. Records
			// created during configuration remain.
			if (totalRecords == 0) {
				return null;
			}
			
			procedureResult = ps.execute(generationProcedure);
			if (procedureResult.hasFailed()) {
				// A failed generation is rethrown with the full exception message in the session
				// locale.
				throw new DataExchangeException(UserMessage.createError(procedureResult.getExceptionFullMessage(locale)));
			} else {
				return application;
			}
		} else {
			final UserMessage errorMessage = UserMessage.createError(procedureResult.getExceptionFullMessage(locale));
			AdixLogger.getLoggingCategory().error(errorMessage);
			throw new DataExchangeException(errorMessage);
		}

		
    }




}
