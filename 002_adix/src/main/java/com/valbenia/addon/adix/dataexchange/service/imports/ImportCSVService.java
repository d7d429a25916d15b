/*
 * Runs a CSV import in the background by overriding run, which leaves the execute hook empty. It
 * looks up the progress object in ProgressInformationCache by session and progress type, and reads
 * its total as the estimated record count. A positive count goes straight to the CSV import
 * controller. A count of zero either aborts with a no-record error or still imports, based on the
 * form's import mode and header flag. Every exception marks the progress failed, and the finally
 * block marks it terminated on every path.
 */
package com.valbenia.addon.adix.dataexchange.service.imports;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ImportDataAccessSpec;
import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.DataAccessSpecFactory;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.ImportCSVContextState;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.controller.ImportController;
import com.valbenia.addon.adix.imports.controller.ImportControllerFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.ServiceContext;

public final class ImportCSVService extends BaseService<ImportCSVContextState> {

	public ImportCSVService(ImportCSVContextState contextState, DEXCallback<ImportCSVContextState> callback) {
		super(contextState, callback);
	}

	@Override
	public void run() {
		ServiceContext serviceContext = contextState.getServiceContext();
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(serviceContext.getSession(), contextState.getProgressType());
		AdixProgressInformation progressInformation = (AdixProgressInformation) ProgressInformationCache.getInstance().get(key);
		// When no progress object is cached, the method returns without importing or reporting
		// anything.
		if(progressInformation == null) {
			return;
		}
		
		try{
			// The second flag is fixed to false here, while the Excel service passes whether its
			// import type covers multiple tables.
			ImportDataAccessSpec importDataAccessSpec = (ImportDataAccessSpec) DataAccessSpecFactory.initalizeSpec(true, false, serviceContext);
			int estimatedCounter = progressInformation.getTotal();
			if (estimatedCounter > 0) {
				ImportController importController = ImportControllerFactory.createImportController(importDataAccessSpec, ImportType.CSV);
				importController.doAccessEBX(progressInformation);
			} else { 
				// Without an ImportFormHandling there is no mode or header to weigh, so zero
				// records always aborts.
				if(progressInformation.getProgressInfoSpec() != null && ImportFormHandling.class.isInstance(progressInformation.getProgressInfoSpec().getFormHandling())) {
					ImportFormHandling importFormHandling = (ImportFormHandling) progressInformation.getProgressInfoSpec().getFormHandling();
					// The stop decision is handed to CommonUtils with the count, whether the mode
					// is REPLACE, and whether the file has a header.
					boolean continueInCaseOfNoDataInFile = !CommonUtils.getInstance().stopImportInCaseOfNoDataInFile(estimatedCounter, ImportSpecMode.REPLACE.equals(importFormHandling.getImportMode()), importFormHandling.hasHeader());
					if(!continueInCaseOfNoDataInFile) {
						progressInformation.setTerminated(true);
						// This throw is caught below, so the no-record message is logged and
						// stored as an error.
						throw new AdixException(AdixErrorMessages.get_Import_NoRecordToImport());
					} else {
						ImportController importController = ImportControllerFactory.createImportController(importDataAccessSpec, ImportType.CSV);
						importController.doAccessEBX(progressInformation);
					}
				} else {
					progressInformation.setTerminated(true);
					throw new AdixException(AdixErrorMessages.get_Import_NoRecordToImport());
				}
			}
		} catch (AdixException ex) {
			progressInformation.setFailed(true);
			// A cancelled import is still marked failed, but its message is neither logged nor
			// stored.
			if (!progressInformation.isCancel()) {
				UserMessage userMessage = ex.getUserMessage();
				AdixLogger.getLoggingCategory().error(userMessage);
				if (progressInformation.getProgressInfoSpec() != null) {
					progressInformation.getProgressInfoSpec().setErrorMessages(userMessage);
				}
			}
		} catch (Exception ex) {
			UserMessageRef errorMessage = AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
			progressInformation.setFailed(true);
			progressInformation.getProgressInfoSpec().setErrorMessages(errorMessage);
			AdixLogger.getLoggingCategory().error(errorMessage);
		} finally {
			// Termination is set on every path, whether the import succeeded, aborted or threw.
			progressInformation.setTerminated(true);
		}
	}
	
	/**
	 * Left empty because run is overridden and never calls this hook.
	 */
	@Override
	protected void execute(ProgressInformation progressInformation) throws DataExchangeException, AdixException, Exception {
	}

}
