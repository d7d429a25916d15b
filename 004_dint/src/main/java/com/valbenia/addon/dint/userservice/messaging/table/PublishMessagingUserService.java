/*
 * Table-level user service that runs the publish-messaging flow as three steps: choose a
 * configuration, process with progress, and show the result. setupBeanDisplay builds one
 * PublishMessagingServiceHandler from the selected table and session, then connects the processing
 * step and the option bean to it. getDisplaySteps returns the steps in the order option,
 * processing, result, all sharing that handler.
 */
package com.valbenia.addon.dint.userservice.messaging.table;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.addon.dint.userservice.TableTransferService;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupObjectContext;

import java.util.Arrays;
import java.util.List;

public final class PublishMessagingUserService extends TableTransferService {
	private final PublishMessagingOptionConfiguration optionConfiguration = PublishMessagingOptionConfiguration.getInstance();

	/**
	 * Both this field and processingStep stay null until setupBeanDisplay runs, so getDisplaySteps
	 * depends on that call having happened first.
	 */
	private PublishMessagingServiceHandler serviceHandler;

	private PublishMessagingProcessingStep processingStep;

	@Override
	protected List<DisplayStep<TableViewEntitySelection>> getDisplaySteps() {
		// The option and result steps are created anew on each call, while the processing step is
		// the one prepared with its context in setupBeanDisplay.
		DisplayStep<TableViewEntitySelection> optionStep = new PublishMessagingOptionDisplayStep(serviceHandler);
		DisplayStep<TableViewEntitySelection> resultStep = new PublishMessagingResultStep(serviceHandler);
		return Arrays.asList(
                optionStep,
                processingStep,
                resultStep
        );
	}

	@Override
	protected ServiceKey getServiceKey() {
		return DintServiceKey.PUBLISH_MESSAGING_SERVICE;
	}

	@Override
	protected void setupBeanDisplay(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext,
			UserServiceObjectContextBuilder contextBuilder) {
		AdaptationTable table = setupContext.getEntitySelection().getTable();
		Session session = setupContext.getSession();
		this.serviceHandler = new PublishMessagingServiceHandler(table, session);
		this.processingStep = new PublishMessagingProcessingStep(serviceHandler);
		// The processing step registers its progress bean before the option bean is registered;
		// both go through the same contextBuilder.
		processingStep.setupContext(setupContext, contextBuilder);
		optionConfiguration.configOptions(setupContext, contextBuilder);
	}
}
