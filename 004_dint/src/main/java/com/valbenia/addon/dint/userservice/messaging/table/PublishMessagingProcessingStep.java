/*
 * Runs the publish in the background while showing a percent progress screen, handing display and
 * progress tracking to a PercentProcessingDisplayStep. setupContext must run before setupDisplay,
 * because it creates that inner step and sets its processing and finalizing labels in the session
 * locale. setupDisplay gives the inner step a thread that calls execute, then lets it render.
 * execute reads the chosen option, publishes through the shared handler and marks the process
 * failed where needed before finishing it.
 */
package com.valbenia.addon.dint.userservice.messaging.table;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.util.AddonLoggingContextAwareFactory;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.display.progress.PercentProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStepFactory;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

import java.util.Locale;

public final class PublishMessagingProcessingStep implements DisplayStep<TableViewEntitySelection> {
	/**
	 * Key under which the progress bean is registered through ProcessingDisplayStepFactory.
	 */
	private static final ObjectKey KEY = ObjectKey.forName("DataTransferServiceProgressInformation");
	private final PublishMessagingServiceHandler serviceHandler;
	/**
	 * Null until setupContext assigns it; setupDisplay and execute both dereference it.
	 */
	private PercentProcessingDisplayStep<TableViewEntitySelection> displayStep;

	public PublishMessagingProcessingStep(PublishMessagingServiceHandler serviceHandler) {
		this.serviceHandler = serviceHandler;
	}

	@Override
	public void setupDisplay(UserServiceSetupDisplayContext<TableViewEntitySelection> context, UserServiceDisplayConfigurator config) {
		// The publish is passed as a thread so it does not run inside setupDisplay. RESULT, set
		// next, is the outcome PublishMessagingResultStep reports for itself.
		displayStep.startProcess(AddonLoggingContextAwareFactory.newThread(() -> execute(context)));
		displayStep.setOutcomeStep(EventOutcome.RESULT);
		displayStep.setupDisplay(context, config);
	}

	private void execute(UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
		UserMessage exceptionMessage = null;
		// Reads the value that the option step's drop-down wrote into the bean registered under
		// PublishMessagingOptionConfiguration.KEY.
		PublishMessagingOption option = PublishMessagingOptionConfiguration.getInstance().getOption(context);
		// Failure is detected through a non-null exception message on the result or a runtime exception.
		// finishProcess is then called on both the success and the failure path.
		try {
			serviceHandler.execute(option, displayStep.getProcessInformationManagement());
			exceptionMessage = serviceHandler.getResult().getExceptionMessage();
			if (exceptionMessage != null) {
				displayStep.setProcessFail();
			}
		} catch (RuntimeException e) {
			// Only runtime exceptions are caught here. They are logged with their stack trace, and
			// the result step later sees whatever result the handler last stored.
			DintLogger.getLoggingCategory().error(e.getMessage(), e);
			displayStep.setProcessFail();
		} finally {
			displayStep.finishProcess();
		}
	}

	@Override
	public EventOutcome getEventOutcome() {
		return EventOutcome.PROCESSING;
	}

	public void setupContext(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext, UserServiceObjectContextBuilder contextBuilder) {
		displayStep = ProcessingDisplayStepFactory.getPercentProcessingDisplayStep(setupContext, contextBuilder, KEY);
		// Both labels are formatted once here in the session locale and handed over as plain
		// strings.
		Locale locale = setupContext.getSession().getLocale();
		String processingLabel = DintInfoMessages.get_Dint_Service_Processing_Label().formatMessage(locale);
		displayStep.setProcessingLabel(processingLabel);
		String finalizeLabel = DintInfoMessages.get_Dint_Service_Dataset_Import_Csv_WriteLabel().formatMessage(locale);
		displayStep.setFinalizingProcessLabel(finalizeLabel);
	}
}
