/*
 * Chooses a concrete data exchange service for a page action and runs its work on a background
 * thread that reports progress. getInstance maps the action to a subclass by testing groups of
 * actions in a fixed order. For a plain generation action it loads the current record and chooses
 * by application type. The constructor stores the request's service context and the action.
 * startProcess uses both to find the session's progress entry, asks the subclass for its
 * controller, and drives the estimate, execute and termination flags on that shared progress
 * object.
 */
package com.valbenia.addon.adix.dataexchange.controller.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.AdministrationItemService;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.deletiondatamapping.DeletionDataMappingService;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.generationxml.GenerationXMLFileUploadService;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.generationxml.GenerationXMLService;
import com.valbenia.addon.adix.dataexchange.controller.automapping.DataExchangeAutoMappingService;
import com.valbenia.addon.adix.dataexchange.controller.exports.exportxml.DataExchangeExportXMLService;
import com.valbenia.addon.adix.dataexchange.controller.imports.fileupload.DataExchangeImportFileUploadService;
import com.valbenia.addon.adix.dataexchange.controller.imports.importxml.DataExchangeImportXMLService;
import com.valbenia.addon.adix.dataexchange.controller.migration.DataExchangeMigrationService;
import com.valbenia.addon.adix.dataexchange.controller.transferdata.DataExchangeTransferService;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ServiceContext;

import javax.servlet.http.HttpServletRequest;

public abstract class DataExchangeDefaultService {

	/** Current Context. */
	private final ServiceContext serviceContext;

	/** Current action performed. */
	private final DataExchangePageAction pageAction;

	/**
	 * Inits the service.
	 *
	 * @param request
	 *            the HTTP request
	 * @param action
	 *            the action currently performed
	 */
	public DataExchangeDefaultService(final HttpServletRequest request, final DataExchangePageAction action) {
		// The context is resolved once here, so the background thread started later reads this
		// stored context and the request itself is not kept.
		this.serviceContext = ServiceContext.getServiceContext(request);
		this.pageAction = action;
	}

	/**
	 * Gets the service context.
	 *
	 * @return the service context
	 */
	protected ServiceContext getServiceContext() {
		return this.serviceContext;
	}

	/**
	 * Gets the page action.
	 *
	 * @return the page action
	 */
	protected DataExchangePageAction getPageAction() {
		return this.pageAction;
	}

	/**
	 * Start process.
	 */
	public final void startProcess() {

		// The key combines the session with the progress type derived from the page action, which
		// scopes the lookup to this session and kind of run.
		final ProgressInformationCache.Key progressKey = ProgressInformationCache.getKey(getServiceContext().getSession(),
				ProgressType.parse(getPageAction()));

		// The entry is read from the cache before the thread starts and is cast to
		// DataExchangeProgressInformation. The thread then shares this object with any code that
		// reads the same cache entry.
		final DataExchangeProgressInformation progressInformation = (DataExchangeProgressInformation) ProgressInformationCache
				.getInstance()
				.get(progressKey);

		// startProcess returns as soon as this thread is started, so results and errors reach the
		// caller only through progressInformation.
		final Thread runLater = new Thread() {

			/** Launch in an asynchronous mode. */
			@Override
			public void run() {
				try {

					// The controller is built inside the thread, so a DataExchangeException raised
					// while building it is recorded in the progress entry instead of being thrown
					// to the caller of startProcess.
					final DataExchangeServiceController ctrl = getController();

					// Get number of records to be selected for the current DTEX
					// spec
					final int nbRecords = ctrl.estimateNumberOfRecords(progressInformation.getDataExchangeSpec());

					// Counters are reset and processing is flagged before execute runs. For
					// example, a 250-record estimate shows as current 0 of total 250.
					progressInformation.setCurrent(0);
					progressInformation.setTotal(nbRecords);
					progressInformation.setProcessing(true);

					// When the estimate is zero or negative, execute is skipped and the run is
					// marked terminated straight away.
					if (nbRecords > 0) {
						ctrl.execute();

						// If no error --> termination
						if (!progressInformation.hasFailed()) {
							progressInformation.setTerminated(true);
						}

					} else {
						// No record
						progressInformation.setTerminated(true);
					}

				} catch (final DataExchangeException ex) {
					// Each failure path sets terminated and adds a user message, so anything
					// reading the entry stops waiting and can show the reason. The same message is
					// logged.
					progressInformation.setTerminated(true);
					progressInformation.addErrorMessage(ex.getUserMessage());
					AdixLogger.getLoggingCategory().error(ex.getUserMessage());
				} catch (final Exception ex) {
					progressInformation.setTerminated(true);
					// Any other exception is wrapped in the generic unexpected-error message
					// before it is recorded and logged.
					final UserMessageRef errorMessage = DataExchangeErrorMessages
							.get_Exceptions_UnexpectedErrorOccur(ex);
					progressInformation.addErrorMessage(errorMessage);
					AdixLogger.getLoggingCategory().error(errorMessage);
				}
			}
		};

		runLater.start();
	}

	/**
	 * Gets the single instance of DataExchangeDefaultService.
	 *
	 * @param request
	 *            the Request
	 * @param action
	 *            the action currently performed
	 * @return single instance of DataExchangeDefaultService
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	public static DataExchangeDefaultService getInstance(final HttpServletRequest request,
			final DataExchangePageAction action) throws DataExchangeException {
		// The checks run in this order and the first matching group decides the service.
		if (action.isGenerationResult() || action.isDeletion() || action.isDeletionResult()
				|| action.isAdministrationItemWait() || action.isPurgation() || action.isPurgationResult()
				|| action.isValidateResult() || action.isValidateService() || action.isValidateWait()) {
			return new AdministrationItemService(request, action);
		}

		if (action.isAutoMappingWait() || action.isAutoMappingResult() || action.isAutoMappingService()) {
			return new DataExchangeAutoMappingService(request, action);
		}

		if (action.isTransferData() || action.isTransferDataWait() || action.isTransferDataResult()
				|| action.isTransferDataTableSelection()) {
			return new DataExchangeTransferService(request, action);
		}

		if (action.isMigrationService() || action.isMigrationWait() || action.isMigrationResult()) {
			return new DataExchangeMigrationService(request, action);
		}

		if (action.isExportXMLService() || action.isExportXMLWait() || action.isExportXMLResult()
				|| action.isExportXMLTableSelection()) {
			return new DataExchangeExportXMLService(request, action);
		}

		if (action.isImportXML() || action.isImportXMLWait() || action.isImportXMLResult()) {
			return new DataExchangeImportXMLService(request, action);
		}

		if (action.isUploadFileWait()) {
			return new DataExchangeImportFileUploadService(request, action);
		}

		if (action.isGenerationXMLUploadFileWait()) {
			return new GenerationXMLFileUploadService(request, action);
		}

		if (action.isGenerationXMLTablePathSelection() || action.isGenerationXMLWait()
				|| action.isGenerationXMLResult()) {
			return new GenerationXMLService(request, action);
		}

		if (action.isGeneration()) {
			// For a generation action the choice depends on data. The current record is loaded as
			// an application-by-type bean, and its application type selects the administration
			// item service for EBX or the XML generation service for XML. Any other type falls
			// through to the later checks.
			final ServiceContext serviceContext = ServiceContext.getServiceContext(request);
			final Adaptation appByTypeRecord = serviceContext.getCurrentAdaptation();
			final DataExchange_ApplicationByType appByType = (DataExchange_ApplicationByType) DAOBeanFactory
					.getInstance()
					.loadDAOBean(appByTypeRecord.getContainerTable(), appByTypeRecord,
							DataExchange_ApplicationByType.class);

			// Check application type
			if (appByType.getFKApplicationType().isEBX()) {
				return new AdministrationItemService(request, action);
			}
			if (appByType.getFKApplicationType().isXML()) {
				return new GenerationXMLService(request, action);
			}
		}

		if (action.isDeletionDataMapping() || action.isDeletionDataMappingWait() || action.isDeletionDataMappingResult()) {
			return new DeletionDataMappingService(request, action);
		}

		// This is reached when no group matched, including a generation action whose application
		// type is neither EBX nor XML.
		throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
	}

	/**
	 * Execute.
	 *
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	protected abstract void execute() throws DataExchangeException;

	/**
	 * Gets the controller.
	 *
	 * @return the controller
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	protected abstract DataExchangeServiceController getController() throws DataExchangeException;
}
