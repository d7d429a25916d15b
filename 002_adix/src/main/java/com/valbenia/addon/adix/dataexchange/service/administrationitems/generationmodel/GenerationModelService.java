/*
 * Generates a data model for the current application-by-type record. It first estimates the work
 * and sizes the progress counter. It then picks a generation procedure from the context's
 * application type and runs it through the service context. Results or errors go into a progress
 * object cached per session, and the procedure gets that same object. The estimate step also runs
 * the CSV or spreadsheet handler on the configuration spec. If the estimate is zero, the run is
 * only marked terminated and no procedure is built.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageString;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.dataexchange.dto.GenerationModelContextState;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.util.List;

/**
 * The Class GenerationModelService.
 */
public final class GenerationModelService extends BaseService<GenerationModelContextState> {
	
	/**
	 * Instantiates a new generation model service.
	 *
	 * @param contextState the context state
	 * @param callback the callback
	 */
	public GenerationModelService(final GenerationModelContextState contextState, final DEXCallback<GenerationModelContextState> callback) {
		super(contextState, callback);
	}
	
	@Override
	protected void execute(final ProgressInformation progressInformation) throws DataExchangeException, AdixException, Exception {
		final CommonProgressInformation pi = (CommonProgressInformation) progressInformation;
		
		// Estimate number of records.
		final int estimatedNumberOfRecords = this.estimateNumberOfRecords(pi, pi.getDataExchangeSpec());
		// The counter is reset because the progress object can be reused from the session cache
		// across runs.
		pi.setCurrent(0L);
		pi.setTotal(estimatedNumberOfRecords);
		pi.setProcessing(true);
		
		// First step to do a regular work.
		if (estimatedNumberOfRecords > 0) {
			GenerationConfigurationProcedure<?, ?> procedure = null;
			final ServiceContext serviceContext = this.contextState.getServiceContext();
			final ApplicationType appType = this.contextState.getAppType();
			final Adaptation currentAdaptation = serviceContext.getCurrentAdaptation();
			
			// The current adaptation becomes the procedure's application-by-type record. Its
			// container table and dataset are read in the procedure constructor.
			if (appType.isXML()) {
				procedure = new GenerationXMLProcedure(pi, currentAdaptation);
			} else if (appType.isCSV()) {
				procedure = new GenerationCSVProcedure(pi, currentAdaptation);
			} else if (appType.isExcel()) {
				procedure = new GenerationSpreadsheetProcedure(pi, currentAdaptation);
			} else {
				// Any type that is not XML, CSV or Excel ends the run with this exception, before
				// anything is written.
				throw new DataExchangeException(AdixErrorMessages.get_InvalidAction());
			}
			
			// The procedure catches its own errors and adds them as messages. So this result can
			// succeed while the progress object already holds error messages.
			final ProcedureResult pResult = serviceContext.execute(procedure);
			
			// Progress information.
			if (pResult.hasFailed() == true) {
				final UserMessageString errorMessage = UserMessage.createError(pResult.getExceptionFullMessage(serviceContext.getLocale()));
				pi.addErrorMessage(errorMessage);
				pi.setFailed(true);
			} else {
				// Data results are copied only when the procedure did not fail. On failure, the
				// progress keeps whatever results it had before.
				pi.setDataResults(procedure.getDataResults());
			}
			
			// Mark as terminated when nothing failed.
			if (pi.hasFailed() == false) {
				pi.setTerminated(true);
			}
		} else {
			pi.setTerminated(true);
		}
	}
	
	@Override
	protected ProgressInformation getProgressInformation() {
		final Session session = this.contextState.getServiceContext().getSession();
		// The key combines the session and the generation-model type, so each session has a single
		// generation progress entry.
		final ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.GENERATION_MODEL);
		final ProgressInformation progressInformation = ProgressInformationCache.getInstance().get(key);
		
		// Get progress information.
		if (CommonProgressInformation.class.isInstance(progressInformation)) {
			return progressInformation;
		}
		
		// Initialize progress information.
		final CommonProgressInformation pi = new CommonProgressInformation();
		ProgressInformationCache.getInstance().put(key, pi);
		
		return pi;
	}
	
	/**
	 * Estimate number of records.
	 *
	 * @param pi the progress information
	 * @param dataExchangeSpec the data exchange spec
	 * @return number of records
	 */
	private int estimateNumberOfRecords(final CommonProgressInformation pi, final DataExchangeSpec dataExchangeSpec) {
		try {
			// Validate parameters.
			if (dataExchangeSpec == null) {
				return 0;
			}
			
			final ConfigurationSpec configurationSpec = dataExchangeSpec.getConfigurationSpec();
			if (configurationSpec == null) {
				return 0;
			}
			
			// Validate file.
			final ApplicationType appType = this.contextState.getAppType();
			
			if (appType.isCSV()) {
				// For CSV, the configuration spec must be this subclass. Only the two exception
				// types below are caught here.
				final GenerationCSVConfigurationSpec csvConfigurationSpec = (GenerationCSVConfigurationSpec) configurationSpec;
				final GenerationCSVHandler handler = new GenerationCSVHandler(csvConfigurationSpec);
				handler.execute();
			} else if (appType.isExcel()) {
				final GenerationSpreadsheetConfigurationSpec excelConfigurationSpec = (GenerationSpreadsheetConfigurationSpec) configurationSpec;
				final GenerationSpreadsheetHandler handler = new GenerationSpreadsheetHandler(excelConfigurationSpec);
				handler.execute();
			}
			
			// Initialize number of records.
			int total = 0;
			
			final List<Table> sourceTables = configurationSpec.getSourceTables();
			if ((sourceTables == null) || (sourceTables.isEmpty() == true)) {
				return total;
			}
			
			for (Table srcTable : sourceTables) {
				if (srcTable == null) {
					continue;
				}
				
				// Each table counts two steps and each field two more, matching the
				// path-plus-record increments in the generation procedure. Example: tables with 4
				// fields, with no fields, and with a null field list give 10 + 2 + 2 = 14.
				total += 2;
				
				if (srcTable.getFields() == null) {
					continue;
				}
				
				total += 2 * srcTable.getFields().size();
			}
			
			return total;
		} catch (DataExchangeException ex) {
			pi.addErrorMessage(ex.getUserMessage());
		} catch (AdixException ex) {
			pi.addErrorMessage(ex.getUserMessage());
		}
		return 0;
	}
}
