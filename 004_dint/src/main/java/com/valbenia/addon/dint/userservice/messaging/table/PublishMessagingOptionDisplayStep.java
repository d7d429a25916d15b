/*
 * First screen of the publish flow: it shows one form row with a drop-down of messaging
 * configurations for the current table, plus cancel and publish buttons. The drop-down is bound to
 * the bean that PublishMessagingOptionConfiguration registers under its KEY, and its entries come
 * from the shared PublishMessagingServiceHandler. Pressing publish yields the PROCESSING outcome,
 * which is the outcome PublishMessagingProcessingStep reports, while getEventOutcome identifies
 * this step itself as OPTION.
 */
package com.valbenia.addon.dint.userservice.messaging.table;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.Map;

public class PublishMessagingOptionDisplayStep implements DisplayStep<TableViewEntitySelection> {

	/**
	 * Shared with the processing and result steps; here it only supplies the drop-down entries.
	 */
	private final PublishMessagingServiceHandler serviceHandler;

	public PublishMessagingOptionDisplayStep(PublishMessagingServiceHandler serviceHandler) {
		this.serviceHandler = serviceHandler;
	}

	@Override
	public void setupDisplay(UserServiceSetupDisplayContext<TableViewEntitySelection> context, UserServiceDisplayConfigurator config) {
		configContent(config);
		configButtons(config);
	}

	private void configButtons(UserServiceDisplayConfigurator config) {
		UIButtonSpecNavigation cancelButton = configCancelButton(config);
		UIButtonSpecSubmit executeButton = configExecuteButton(config);
		// Publish goes on the right and cancel on the left, each array holding a single button.
		config.setRightButtons(new UIButtonSpec[] { executeButton });
		config.setLeftButtons(new UIButtonSpec[] { cancelButton });
	}

	private UIButtonSpecSubmit configExecuteButton(UserServiceDisplayConfigurator config) {
		UIButtonSpecSubmit button = config.newSubmitButton(DintInfoMessages.get_Dint_Service_Messasing_Configuration_Button_Publish(), this::onExecute);
		button.setDefaultButton(true);
		return button;
	}

	/**
	 * Does no work itself: returning PROCESSING passes control to the step whose getEventOutcome
	 * is PROCESSING, where the publish actually runs.
	 */
	private UserServiceEventOutcome onExecute(UserServiceEventContext context) {
		return EventOutcome.PROCESSING;
	}

	private UIButtonSpecNavigation configCancelButton(UserServiceDisplayConfigurator config) {
		UIButtonSpecNavigation cancelButton = config.newCancelButton();
		cancelButton.setRelief(UIButtonRelief.EMBOSSED);
		return cancelButton;
	}

	private void configContent(UserServiceDisplayConfigurator config) {
		config.setContent(this::writeContent);
	}

	private void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) {
		// Binds the widgets that follow to the option bean, so CONFIGURATION_PATH resolves inside
		// that bean rather than in another registered object.
		writer.setCurrentObject(PublishMessagingOptionConfiguration.KEY);
		writer.startTableFormRow();
		writeConfiguration(writer);
		writer.endTableFormRow();
	}

	private void writeConfiguration(UserServicePaneWriter writer) {
		Path configurationPath = PublishMessagingOptionConfiguration.CONFIGURATION_PATH;
		writer.startFormRow(configurationPath);
		UIDropDownList configuration = writer.newDropDownList(configurationPath);
		Nomenclature<String> nomenclature = new Nomenclature<>();
		// Fetched again each time the pane is written, so the list reflects what the loader
		// returns at that moment.
		Map<String, String> configurations = serviceHandler.getConfigurationsByTable();
		// A leading item with an empty code carries the select-an-option prompt; it is added
		// before the real entries so it comes first.
		nomenclature.addItemWithMessage("", DintInfoMessages.get_Dint_Service_Messasing_Configuration_SelectOption());
		// Each entry stores the configuration code as the value and shows its name as the label.
		// The handler builds a HashMap, so entries follow its iteration order and are not sorted.
		configurations.forEach((code, name) -> {
			nomenclature.addItemValue(code, name);
		});
		configuration.setSpecificNomenclature(nomenclature);
		writer.addWidget(configuration);
		writer.endFormRow();
	}

	@Override
	public EventOutcome getEventOutcome() {
		return EventOutcome.OPTION;
	}
}
