/*
 * Shows a waiting page while a separately started thread runs, polls the server once per second,
 * and redirects when the work ends. startProcess starts the thread and marks piManagement as
 * started. writeContent resets the ProgressInformation bean stored under objectKey and writes the
 * label, the processing UI and the polling script. processRequest answers each poll with JS that
 * either updates Addon_counter or sets the finished flags and redirects to this step's action URL.
 * The resulting processEvent waits for piManagement to finish, then closes the service if
 * cancelled or returns the outcome stored in the shared ProgressBarServiceContext. Subclasses
 * customise the page through writeLabelUI, writeProcessingUI and writeHandleResponseJs.
 */
package com.valbenia.addon.dint.userservice.display.progress;

import com.valbenia.addon.common.userservice.ProgressInformation;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceAjaxContext;
import com.valbenia.userservice.UserServiceAjaxRequest;
import com.valbenia.userservice.UserServiceAjaxResponse;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.Locale;
import java.util.Objects;

/**
 * The Class ProcessingDisplayStep.
 *
 * @param <E> the element type
 */
public class ProcessingDisplayStep<E extends EntitySelection>
		implements DisplayStep<E>, UserServiceAjaxRequest, UserServiceEvent {

	/** The constant ADDON_PREFIX to control the ajax calls. */
	protected static final String ADDON_PREFIX = "Addon_";

	/**
	 * Used both as the AJAX parameter name read in processRequest and as part of the JS cancel
	 * function name.
	 */
	protected static final String CANCEL = "cancel";

	/** The ebx service context. */
	private final ProgressBarServiceContext<E> serviceContext;

	/** The ebx object key. */
	private final ObjectKey objectKey;

	/** The label of processing UI. */
	private String processingLabel;

    /**
     * Created per step instance; its finished and cancel flags drive processRequest and
     * processEvent, and getProcessInformationManagement exposes it.
     */
    private final ProcessInformationManagement piManagement;


	/**
	 * Instantiates a new processing display step.
	 *
	 * @param serviceContext the service context
	 * @param objectKey      the object key to access to process information
	 * @param locale         the locale
	 */
	public ProcessingDisplayStep(final ProgressBarServiceContext<E> serviceContext, final ObjectKey objectKey,
			final Locale locale) {
		super();

        this.piManagement = new ProcessInformationManagement();
	
		// Null arguments fail here with a NullPointerException rather than later during rendering.
		this.serviceContext = Objects.requireNonNull(serviceContext);
		this.objectKey = Objects.requireNonNull(objectKey);
		// A locale-specific default label, which setProcessingLabel can replace before the page is
		// written.
		this.processingLabel = DintInfoMessages.get_Dint_Service_Processing_Label().formatMessage(locale);

	}

	public void setProcessingLabel(final String processingLabel) {
		this.processingLabel = processingLabel;
	}

	public ProcessInformationManagement getProcessInformationManagement() {
		return this.piManagement;
	}

	/**
	 * Stored in the service context, which the factory caches per key, and returned by
	 * processEvent unless the run was cancelled.
	 */
	public void setOutcomeStep(final UserServiceEventOutcome outcomeStep) {
		this.serviceContext.setOutcomeStep(outcomeStep);
	}

	public void setProcessFail() {
		this.serviceContext.getPi().setFailed(true);
	}

    /**
     * The thread is started before piManagement is marked started.
     */
    public void startProcess(final Thread process) {
		process.start();
		this.piManagement.start();		
	}

	/**
	 * processEvent keeps waiting until piManagement reports finished, and this is the call in this
	 * class that marks it so.
	 */
	public void finishProcess() {
		this.piManagement.finish();
	}

	@Override
	public UserServiceEventOutcome processEvent(final UserServiceEventContext context) {
        // Blocks the event thread, checking every 50 ms.
        while(!this.piManagement.isFinished()) {
			try {
				Thread.sleep(50);
            } catch (InterruptedException e) {
				DintLogger.getLoggingCategory().error("Cannot sleep process event: ", e);
                Thread.currentThread().interrupt();
                context.addError(e.getMessage());
                return null;
	    	}
		}

		// A successful cancellation closes the service instead of going to the stored outcome.
		if(this.piManagement.isSuccessfullyCanceled()) {
			return UserServiceNext.nextClose();
		}
		
		// Null if setOutcomeStep was never called.
		return this.serviceContext.getOutcomeStep();
	}


	@Override
	public void setupDisplay(final UserServiceSetupDisplayContext<E> context,
			final UserServiceDisplayConfigurator config) {

		setURLForContextualHelp(context, config);

		config.setContent(this::writeContent);
	}

	private void writeContent(final UserServicePaneContext context, final UserServicePaneWriter writer) {
		// Perform cleaning + UI initialization
		final ProgressInformation progressInformation = (ProgressInformation) context.getValueContext(this.objectKey)
				.getValue();
		// Overwriting the bean with a fresh ProgressInformation clears state from an earlier run;
		// the counter then starts at 0, which becomes the initial Addon_counter.
		progressInformation.update(new ProgressInformation());
		progressInformation.setRequestCounter(0);
		progressInformation.setLabel(this.serviceContext.getPi().getLabel());

		// Labels and processing UI come before the script, so any variables they declare exist
		// before the poll callback runs.
		writeLabelUI(writer);
		writeProcessingUI(writer);

		writer.addJS_cr("document.body.style.cursor = 'wait';");

		writer.addJS_cr("var " + ADDON_PREFIX + "progressInterval;");
		writer.addJS_cr("var " + ADDON_PREFIX + "finished = false;");
		writer.addJS_cr("var " + ADDON_PREFIX + "canSendRequest = true;");
		writer.addJS_cr("var " + ADDON_PREFIX + "counter = " + progressInformation.getRequestCounter() + ";");
		writer.addJS_cr("function " + ADDON_PREFIX + "startProgress(){");
		writer.addJS_cr("var handler = new EBX_AJAXResponseHandler();");
		writer.addJS_cr("handler.handleAjaxResponseSuccess = function(responseContent){");
		// The subclass's JS becomes the body of the success callback; the base class writes
		// nothing.
		writeHandleResponseJs(writer);
		writer.addJS_cr("};");
		// canSendRequest is cleared before each send and set back only by JS from processRequest,
		// so at most one poll is in flight.
		writer.addJS_cr("if (" + ADDON_PREFIX + "finished || !" + ADDON_PREFIX + "canSendRequest){");
		writer.addJS_cr("return; ");
		writer.addJS_cr("}");
		writer.addJS_cr(ADDON_PREFIX + "canSendRequest = false;");
		writer.addJS_cr("handler.sendRequest('" + writer.getURLForAjaxRequest(this) + "');");
		writer.addJS_cr("};");
		// Addon_startProgress runs every 1000 ms until the interval is cleared.
		writer.addJS_cr(ADDON_PREFIX + "progressInterval = setInterval('" + ADDON_PREFIX + "startProgress()', 1000);");
	}

	public String getProcessingLabel() {
		return this.processingLabel;
	}

	/* Add ui label. */
	protected void writeLabelUI(final UserServicePaneWriter writer) {
		writer.add("<div id = '" + ADDON_PREFIX + "labelId' "
				+ "style='text-align: center; margin-top: 94px; margin-bottom: 5px; line-height: 15px;' >"
				+ AddonStringUtils.escapeSingleQuote(this.processingLabel) + "</div>");
	}

	/**
	 * Empty by default, so the base step leaves the poll response unhandled on the client.
	 */
	protected void writeHandleResponseJs(final UserServicePaneWriter write) {
	}

	/**
	 * Write UI of processing progress.
	 *
	 * @param writer the writer
	 */
	protected void writeProcessingUI(final UserServicePaneWriter writer) {
		writer.add(getSpinningHtml());
	}

	private String getSpinningHtml() {
		return "<div class=\"lds-spinner\"><div></div><div></div><div></div><div></div><div></div>"
				+ "<div></div><div></div><div></div><div></div><div></div><div></div><div></div></div>";
	}

	/**
	 * Process simple ajax request
	 *
	 * @param ajaxContext  the ajax context
	 * @param ajaxResponse the ajax response
	 */
	@Override
	public void processRequest(final UserServiceAjaxContext ajaxContext, final UserServiceAjaxResponse ajaxResponse) {
		final ProgressInformation progressInformation = getProcessInform(ajaxContext);

		// parseBoolean returns false for a missing parameter, so ordinary polls never trigger a
		// cancel.
		if (Boolean.parseBoolean(ajaxContext.getParameter(CANCEL))) {
			this.piManagement.requestCancel();
		}
		// A finished or cancel-requested run stops polling and redirects to this step's action
		// URL, which leads to processEvent.
		if (this.piManagement.isFinished() || this.piManagement.isCanceledRequest()) {
			ajaxResponse.getWriter().addJS_cr(ADDON_PREFIX + "finished = true;");
			ajaxResponse.getWriter().addJS_cr(ADDON_PREFIX + "canSendRequest = false;");
			ajaxResponse.getWriter()
					.addJS_cr(
							"window.location.href = '" + getReturnURL(ajaxContext, ajaxResponse) + "';");
		} else {
			// Otherwise the percent is recomputed and polling is allowed to continue.
			updateRequestCount(progressInformation);
			ajaxResponse.getWriter().addJS_cr(ADDON_PREFIX + "finished = false;");
			ajaxResponse.getWriter().addJS_cr(ADDON_PREFIX + "canSendRequest = true;");
			ajaxResponse.getWriter()
					.addJS_cr(ADDON_PREFIX + "counter=" + progressInformation.getRequestCounter() + ";");
		}

	}

	/**
	 * Update request count.
	 *
	 * @param progressInformation the progress info
	 */
	private void updateRequestCount(final ProgressInformation progressInformation) {
		// The counts come from piManagement, and copies are kept in the bean.
		progressInformation.setTotal(this.piManagement.getTotalRecordNumber());
		progressInformation.setCurrent(this.piManagement.getProcessedRecordNumber());
		final int total = progressInformation.getTotal();
		int current = progressInformation.getCurrent();

		// Clamping keeps the percent at 100 or below if the processed count overshoots.
		if (current > total) {
			current = total;
		}

		// A zero total reports 0% and avoids division by zero.
		if (total == 0) {
			progressInformation.setRequestCounter(0);
		} else {
			// The multiplication is done in long to avoid int overflow; for example, 37 of 120
			// gives 3700 / 120 = 30, with integer division truncating.
			final long currentProduce100 = current * 100L;
			final int percent = (int) (currentProduce100 / total);
			progressInformation.setRequestCounter(percent);
		}
	}

	private ProgressInformation getProcessInform(final UserServiceAjaxContext ajaxContext) {
		return (ProgressInformation) ajaxContext.getValueContext(this.objectKey).getValue();
	}

	private String getReturnURL(final UserServiceAjaxContext ajaxContext,
			final UserServiceAjaxResponse ajaxResponse) {
		// The action URL routes back to this step as a UserServiceEvent, so following it runs
		// processEvent.
		return ajaxResponse.getWriter().getURLForAction(this);
	}

	/**
	 * Gets the event outcome of this step.
	 *
	 * @return the event outcome
	 */
	@Override
	public final EventOutcome getEventOutcome() {
		// Final, so every subclass also reports PROCESSING.
		return DisplayStep.EventOutcome.PROCESSING;
	}
}
