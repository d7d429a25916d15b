/*
 * Runs an Excel import in the background by overriding run, which leaves the execute hook empty.
 * It takes the progress object and the import type from the context state. The import type sets
 * the multiple-tables flag on the access spec and picks the controller. A positive estimated total
 * imports directly. A total of zero imports or aborts with a no-record error, based on the form's
 * import mode and header flag. Every exception marks the progress failed, and the finally block
 * marks it terminated on every path.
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
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.ImportExcelContextState;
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

public final class ImportExcelService extends BaseService<ImportExcelContextState> {

	public ImportExcelService(ImportExcelContextState contextState, DEXCallback<ImportExcelContextState> callback) {
		super(contextState, callback);
	}

	@Override
	public void run() {
		// Unlike the CSV service, the progress object comes straight from the context state and
		// not from ProgressInformationCache.
		AdixProgressInformation progressInformation = contextState.getProgressObserver();
		if(progressInformation == null) {
			return;
		}
		try{
			ServiceContext serviceContext = contextState.getServiceContext();
			ImportType importType = contextState.getImportType();
			// The second flag follows the import type, so a multiple-table Excel import builds its
			// access spec differently from a single-sheet one.
			ImportDataAccessSpec importDataAccessSpec = (ImportDataAccessSpec) DataAccessSpecFactory.initalizeSpec(true, importType.isExcelForMultipleTables(), serviceContext);
			int estimatedCounter = progressInformation.getTotal();
			if(estimatedCounter > 0) {
				ImportController importController = ImportControllerFactory.createImportController(importDataAccessSpec, importType);
				importController.doAccessEBX(progressInformation);
			} else { 
				if(progressInformation.getProgressInfoSpec() != null && ImportFormHandling.class.isInstance(progressInformation.getProgressInfoSpec().getFormHandling())) {
					ImportFormHandling importFormHandling = (ImportFormHandling) progressInformation.getProgressInfoSpec().getFormHandling();
					// Zero records is judged by CommonUtils from the count, whether the mode is
					// REPLACE, and whether the sheet has a header.
					boolean continueInCaseOfNoDataInFile = !CommonUtils.getInstance().stopImportInCaseOfNoDataInFile(estimatedCounter, ImportSpecMode.REPLACE.equals(importFormHandling.getImportMode()), importFormHandling.hasHeader());
					if(!continueInCaseOfNoDataInFile) {
						progressInformation.setTerminated(true);
						// Caught below, so the no-record message is logged and stored unless the
						// import was cancelled.
						throw new AdixException(AdixErrorMessages.get_Import_NoRecordToImport());
					} else {
						ImportController importController = ImportControllerFactory.createImportController(importDataAccessSpec, importType);
						importController.doAccessEBX(progressInformation);
					}
				} else {
					progressInformation.setTerminated(true);
					throw new AdixException(AdixErrorMessages.get_Import_NoRecordToImport());
				}
			}
			progressInformation.setTerminated(true);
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
			progressInformation.setFailed(true);
			UserMessageRef errorMessage = AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
			AdixLogger.getLoggingCategory().error(errorMessage);
			progressInformation.getProgressInfoSpec().setErrorMessages(errorMessage);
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
