package com.valbenia.addon.adix.dataexchange.controller;

import com.valbenia.addon.AddonActivation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.ProgressInformationUtils;
import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.factory.UIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.interactions.SessionInteraction;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * Abstract class to handle the UI and Services for Data Exchange.
 *
 * @param <CS> the context state
 * @param <UF> the UI factory
 */
public abstract class BaseController<CS extends DEXContextState, UF extends UIFactory<CS>>
		implements DEXCallback<CS> {

	/**
	 * Execute method of the current instance.
	 *
	 * - load context - render UI By context value, in each implementation class from the base class: - instantiate
	 * expected service - invoke service
	 *
	 * @param request
	 * @throws DataExchangeException
	 */
	public final void execute(HttpServletRequest request) throws DataExchangeException {
		
		try{
			// Stops without error when validation fails; validate has already added the message to
			// the service context.
			if (!validate(request)) return;

			CS contextState = loadValues(request);

			// The UI is printed before any service is started, including when no service runs at
			// all.
			printUI(contextState, request);

			// A service starts only when progress information exists, the action passes
			// validateAction, and that progress is not already processing.
			if(isNotProcessing(contextState)){
				BaseService<CS> dexService = getService(contextState);
				if (dexService != null) {
					ServletContext servletContext = request.getServletContext();
					// The "executor" attribute must be a ThreadPoolExecutor or absent; any other
					// type fails the cast and is rethrown as DataExchangeException.
					ExecutorService executor = (ThreadPoolExecutor) servletContext.getAttribute("executor");
					// Without an executor, the service is run directly
					if(executor == null) {
						dexService.start();
					} else {
						executor.execute(dexService);
					}
				}
			}
		}
		catch(DataExchangeException ex){
			throw ex;
		}
		catch(Exception ex){
			// Any other failure is wrapped, so callers only ever see DataExchangeException.
			throw new DataExchangeException(ex);
		}
	}

	/**
	 * Rejects the request when the add-on activation is disabled or the action parameter is
	 * unknown. Otherwise it completes any open session interaction and runs the last-update-time
	 * migration step.
	 */
	private boolean validate(HttpServletRequest request) {

		// Validate the application licence key
		final ServiceContext serviceContext = ServiceContext.getServiceContext(request);
		final AddonActivation activation = AddonActivation.getActivation(serviceContext);
		if (activation.isDisabled()){
			serviceContext.addMessage(DataExchangeErrorMessages.get_InvalidLicenceKey());
			return false;
		}

		final Session session = serviceContext.getSession();
		// An open interaction is completed with no result before the new page action is handled.
		final SessionInteraction interaction = session.getInteraction(true);
		if(interaction != null && !interaction.isComplete())
			interaction.complete(null);

		final String action = request.getParameter("action");
		final DEXPageAction pageAction = DEXPageAction.parse(action);
		if (pageAction.isUnknown()){
			serviceContext.addMessage(DataExchangeErrorMessages.get_InvalidAction());
			return false;
		}

		// Runs on every accepted request, before loadValues.
		MigrationUtils.getInstance().processLastUpdateTimeField(serviceContext.getCurrentHome().getRepository(),serviceContext.getSession());
		
		return true;
	}

	/**
	 * Abstract method to initialize context values for further use
	 * @param request
	 * @throws DataExchangeException
	 */
	protected abstract CS loadValues(HttpServletRequest request) throws DataExchangeException;
	protected abstract UF getUIFactory(CS contextState) throws DataExchangeException;
	protected abstract BaseService<CS> getService(CS contextState) throws DataExchangeException;

	/**
	 * Print the UI
	 * @throws DataExchangeException
	 */
	private void printUI(CS contextState, HttpServletRequest request) throws DataExchangeException {
		try{
			UF uiFactory = getUIFactory(contextState);
			uiFactory.printUI(contextState, request);
		}
		catch(DataExchangeException ex){
			throw ex;
		}
		catch(Exception ex){
			throw new DataExchangeException(ex);
		}
	}

	@Override
	public void prepareExecuting(CS contextState, BaseService<CS> dexService) {
		// Do nothing
	}

	@Override
	public void completeExecuting(CS contextState, BaseService<CS> dexService, Exception exception) {
		// Do nothing
	}

	/**
	 * Returns false when no progress information exists for the context, so no service is started
	 * in that case.
	 */
	private boolean isNotProcessing(CS contextState){
		boolean res = false;
		// An empty page action falls back to the current page name.
		final String action = contextState.getPageAction().getValue().isEmpty() ? contextState.getCurrentPage().toString() : contextState.getPageAction().getValue();
		final ProgressInformation pi = ProgressInformationUtils.getInstance().getProgressInformation(contextState);

		if(pi != null)
			res = validateAction(action) && !pi.isProcessing();

		if(AdixLogger.getLoggingCategory().isDebug()){
			AdixLogger.getLoggingCategory().debug("BaseController.isNotProcessing: [action=" + action + "]" +
					"[pi==null?"+(pi == null)+"]"+
					"[isProcessing? "+(pi == null ? null : String.valueOf(pi.isProcessing()))+"]");
		}

		return res;
	}

	/**
	 * All the pages that will not be handled and should be rejected here
	 * if they are already in processing.
	 *
	 * @param action the page action
	 *
	 * @return true if we should continue, false otherwise
	 */
	protected boolean validateAction(final String action){
		// Substring match: any action containing "Wait" or "Upload" passes. The validation and
		// migration service names must match exactly.
		return action.contains("Wait") ||
				action.contains("Upload") ||
				ServiceNameEnum.VALIDATION_SERVICE.getValue().equals(action) ||
				ServiceNameEnum.MIGRATION.getValue().equals(action);
	}
}
