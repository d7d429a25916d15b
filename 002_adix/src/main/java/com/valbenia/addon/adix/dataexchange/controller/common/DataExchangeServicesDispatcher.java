package com.valbenia.addon.adix.dataexchange.controller.common;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.TooManyMessagesException;
import com.valbenia.addon.AddonActivation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.controller.ControllerFactory;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.interactions.SessionInteraction;
import com.valbenia.service.ServiceContext;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The Class DataExchangeServicesDispatcher.
 *
 * {@link HttpServlet} allowing to locate, initialize and execute the Operation corresponding to the Data eXchange
 * action performed.
 */
public final class DataExchangeServicesDispatcher extends HttpServlet {

	/**
	 * (non-Javadoc)
	 *
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doGet(final HttpServletRequest req, final HttpServletResponse resp)
			throws ServletException, IOException {
		// GET and POST are handled the same way, and nothing is written to the response.
		handleRequest(req);
	}

	/**
	 * (non-Javadoc)
	 *
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doPost(final HttpServletRequest request, final HttpServletResponse resp)
			throws ServletException, IOException {
		handleRequest(request);
	}

	/**
	 * Handle request.
	 *
	 * @param request
	 *            the request
	 * @throws ServletException
	 *             the servlet exception
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	private void handleRequest(final HttpServletRequest request) throws ServletException, IOException {
		// Get service context
		final ServiceContext serviceContext = ServiceContext.getServiceContext(request);
		//Check activation
		final AddonActivation activation = AddonActivation.getActivation(serviceContext);
		// When activation is disabled, only a message is added. The interaction is not closed and
		// the action is not parsed.
		if(activation.isDisabled()) {
			serviceContext.addMessage(DataExchangeErrorMessages.get_InvalidLicenceKey());
			return;
		}

		// Close current interaction
		final SessionInteraction interaction = serviceContext.getSession().getInteraction(true);
		// Any open interaction is completed with null before dispatch. One that is already
		// complete is left alone.
		if (interaction != null && !interaction.isComplete()) {
			interaction.complete(null);
		}


		// Retrieve action
		final String action = request.getParameter("action");

		// Validate action
		final DEXPageAction pageAction = DEXPageAction.parse(action);

		// Unknown actions are rejected here, before getInstance() would throw for them.
		if (pageAction.isUnknown()) {
			serviceContext.addMessage(DataExchangeErrorMessages.get_InvalidAction());
			return;
		}

		// execute() runs synchronously on the request thread here, not through startProcess().
		try {
			// Get the controller of the Data eXchange service and executes the request
			ControllerFactory.getInstance().getController(request).execute(request);

		} catch (final TooManyMessagesException ex) {
		    // TooManyMessagesException only gets a debug log entry and adds no message to the
		    // context. It must be caught before the generic Exception handler.
		    AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		} catch (final DataExchangeException ex) {
			serviceContext.addMessage(ex.getUserMessage());
			AdixLogger.getLoggingCategory().error(ex.getUserMessage());
		} catch (final Exception ex) {
			// Any other failure is wrapped as an unexpected-error message for both the context and
			// the log.
			final UserMessage userMessage = DataExchangeErrorMessages
					.get_Exceptions_UnexpectedErrorOccur(ex);
			serviceContext.addMessage(userMessage);
			AdixLogger.getLoggingCategory().error(userMessage);
		}
	}
}
