/*
 * Final screen of the publish flow: it shows a header and the number of processed records, reports
 * failures as page messages, and offers close or publish-another buttons. setupDisplay registers
 * the content callback, configures the buttons, then reads the handler's result in addMessage.
 * writeContent uses that cached result field rather than asking the handler again. The
 * publish-another button returns START_OVER_AGAIN.
 */
package com.valbenia.addon.dint.userservice.messaging.table;

import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.messaging.PublishMessagingExecutionResults;
import com.valbenia.addon.dint.userservice.common.UserServiceUtil;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.Arrays;
import java.util.List;

public class PublishMessagingResultStep implements DisplayStep<TableViewEntitySelection> {

	/**
	 * The same handler instance the option and processing steps use, so it holds the result of the
	 * publish that just ran.
	 */
	private PublishMessagingServiceHandler serviceHandler;
	/**
	 * Cached copy of the handler's result, assigned in addMessage and read by writeContent; null
	 * means the handler held no result.
	 */
	private PublishMessagingExecutionResults result;

	public PublishMessagingResultStep(PublishMessagingServiceHandler serviceHandler) {
		this.serviceHandler = serviceHandler;
	}

	@Override
	public void setupDisplay(UserServiceSetupDisplayContext<TableViewEntitySelection> context, UserServiceDisplayConfigurator config) {
		// writeContent is registered first but reads result, which addMessage assigns at the end
		// of this method.
		writeBody(config);
		writeButton(context, config);
		addMessage(context);
	}

	private void writeBody(UserServiceDisplayConfigurator config) {
		config.setContent(this::writeContent);
	}

	private void showResultHeader(UserServicePaneWriter writer) {
		// Inline style rules that UserServiceUtil applies to the header div.
		List<String> attributes = Arrays.asList("font-size: 24px","padding-bottom: 16px");
		UserServiceUtil.addDiv(writer, attributes, DintInfoMessages.get_Dint_Service_ResultHeader());
	}

	private void addMessage(UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
		// The handler's result is set by the processing step's execute, which always runs before
		// this step is displayed. A publish that threw before returning leaves it null.
		result = serviceHandler.getResult();
		// Three cases: no result adds the general error message, a result with an exception
		// message adds that message, and a result without one adds nothing.
		if (result == null) {
			context.addMessage(DintErrorMessages.get_Dint_Service_Error_General());
		} else if (result.getExceptionMessage() != null) {
			context.addMessage(result.getExceptionMessage());
		}
	}

	private void writeButton(UserServiceSetupDisplayContext<TableViewEntitySelection> context, UserServiceDisplayConfigurator config) {
		config.setLeftButtons(new UIButtonSpec[] { writeButtonLeft(config, context) });
		config.setRightButtons(new UIButtonSpec[] { writeButtonRight(config, context) });
	}

	private UIButtonSpec writeButtonRight(UserServiceDisplayConfigurator config, UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
		// The next button is relabelled as publish-another, and its callback restarts the flow
		// instead of advancing.
		UIButtonSpecNavigation publishAnther = config.newNextButton(this::onExportAnotherPressed);
		publishAnther.setLabel(DintInfoMessages.get_Dint_Service_Messasing_Configuration_Button_PublishAnother());
		return publishAnther;
	}

	private UserServiceEventOutcome onExportAnotherPressed(UserServiceEventContext context) {
		return EventOutcome.START_OVER_AGAIN;
	}

	private UIButtonSpecNavigation writeButtonLeft(UserServiceDisplayConfigurator config, UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
		UIButtonSpecNavigation closeButton = config.newCloseButton();
		// Close is the default button here, whereas on the option step publish is the default.
		closeButton.setDefaultButton(true);
		return closeButton;
	}

	private void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) {
		showResultHeader(writer);
		// Falls back to 0 when no result exists. For example, a result whose getRecords is 42 is
		// written inside one div as the total-records label followed by ": 42".
		int records = result == null ? 0 : result.getRecords();
		writer.add("<div>");
		writer
                .add(DintInfoMessages.get_Dint_Service_Import_Result_TotalProcessRecords())
                .add(":")
                .add(" ")
                .add(records);
		writer.add("</div>");
	}

	@Override
	public EventOutcome getEventOutcome() {
		return EventOutcome.RESULT;
	}
}
