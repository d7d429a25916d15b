/*
 * Drives the option step of a dataset-level user service: it builds the buttons and pane, loads
 * user templates and records in the shared DatasetStepContext whether options or mapping changed,
 * while subclasses supply the option fields and template access through the abstract methods.
 * setupDisplay runs on each display; only the first applies any initial template name and calls
 * setupInitial. Button handlers compare current options with the template or defaults, update the
 * step context, then return the next EventOutcome. A process click that needs a template save or
 * update sets isConfirm instead, so the next display serialises the mapping and writeContent emits
 * the confirm dialog once.
 */
package com.valbenia.addon.dint.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.JsonUtil;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateServiceHandler;
import com.valbenia.addon.dint.userservice.display.UserTemplateDisplay;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.dint.userservice.display.step.TemplateStep;
import com.valbenia.addon.dint.userservice.jscomponent.TemplateJsComponent;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * DatasetOptionStep: used for Option Step dataset level usaeservice
 * 
 * 
 *
 */
public abstract class DatasetOptionStep implements DisplayStep<DatasetEntitySelection>,
		TemplateStep<DatasetEntitySelection> {

	/**
	 * Element id given to the hidden submit button that goes straight to PROCESSING.
	 */
	private static final String HIDDEN_PROCESS_BUTTON_ID = "hiddenProcessButton_dint";

	/**
	 * Rebuilt from getTemplates() on every setupDisplay; configButtons and writeContent both read
	 * it, so it must be set before either runs.
	 */
	private UserTemplateDisplay templateDisplay;

	/**
	 * Set only once handleInitialTemplate has found the initial template and confirmed access;
	 * writeUserTemplateDisplay relies on this to choose the read-only view.
	 */
	private String initialTemplateId;

	private String initialTemplateName;

	/**
	 * True until the end of the first setupDisplay, so the initial template and setupInitial are
	 * applied once per step instance.
	 */
	private boolean initialStatus = true;

	private Session session;

	private Adaptation dataset;

	/**
	 * Set by onProcessButtonClick, read by setupDisplay to build the mapping JSON, and cleared by
	 * writeContent after it emits the dialog.
	 */
	private boolean isConfirm;

	/**
	 * Filled only when isConfirm is set; it is an empty string if the mapping could not be built
	 * or serialised.
	 */
	private String jsonMapping;

	private UserTemplate nonMappingTemplate;

	/**
	 * Shared template and mapping state; the mapping step writes to it and this step reads it to
	 * decide between save, update or neither.
	 */
	private final DatasetStepContext stepContext;

	protected DatasetOptionStep(final DatasetStepContext stepContext) {
		super();
		this.stepContext = Objects.requireNonNull(stepContext);
	}

	protected abstract void resetValueContext(final UserServiceEventContext eventContext);

	protected abstract void revertMappingAffectingOption(final UserServiceEventContext eventContext);

	protected abstract void getMappingAffectingOption(final UserServiceObjectContext objectContext);

	protected abstract boolean isMappingAffectingOptionChanged(final UserServiceEventContext eventContext);

	protected abstract boolean isDefaultOptionChanged(final UserServiceEventContext eventContext);

	protected abstract boolean isTemplateOptionChanged(final UserServiceEventContext eventContext,
			final String templateId);

	protected abstract List<UserTemplate> getTemplates();

	protected abstract void specificSetup(final UserServiceSetupDisplayContext<DatasetEntitySelection> context,
			final UserServiceDisplayConfigurator config);

	protected abstract String getTemplateUuid(final UserServiceObjectContext objectContext);

	protected abstract UserMessage getProcessButtonLabel();

	protected abstract void updateOptionsFromUserTemplate(final UserServiceObjectContextForInputValidation objectContext,
			final UserTemplate userTemplate) throws DataIntegrationException;

	protected abstract boolean isTemplateOptionChanged(final UserServiceEventContext eventContext,
			final UserTemplate userTemplate) throws DataIntegrationException;

	protected abstract Optional<UserTemplate> getUserTemplate(final String templateName);

	protected abstract void configTableMappingDTOs(final UserServiceSetupDisplayContext<DatasetEntitySelection> context,
			List<TableMappingDTO> mappingDTOs);

	protected abstract DatasetMappingDTO createDefaultMappingWithLink(
			final UserServiceSetupDisplayContext<DatasetEntitySelection> context) throws DataIntegrationException;

	protected abstract DatasetMappingDTO loadTemplateMapping(
			final UserServiceSetupDisplayContext<DatasetEntitySelection> context, final String templateUuid)
			throws DataIntegrationException;

	protected final UserTemplateDisplay getTemplateDisplay() {
		return templateDisplay;
	}

	protected final Adaptation getDataset() {
		return dataset;
	}

	protected final Session getSession() {
		return this.session;
	}

	protected void writeContent(final UserServicePaneContext context, final UserServicePaneWriter writer) {
		// Write CSS content
		writeCSS(writer);
		// Writes JS scripts
		UIResourceUtil.addJS(writer, "dialog-util.js", "user-template-display.js", "dataset_option_step.js");
		// Writes the template display JS
		templateDisplay.writeJS(writer);
		// Without a pending confirmation only the CSS, scripts and template display are written.
		if (!this.isConfirm)
			return;
		// Cleared first so the dialog appears only on the display that follows the process click,
		// not on later redisplays.
		this.isConfirm = false;
		// Writes the JS confirm dialog
		final TemplateJsComponent templateJsComponent = TemplateJsComponent.getDatasetLevelInstance(dataset, writer);
		final String processJs = "process";
		final String showResultJs = "showTemplateResult";
		// Save needs no template and update needs one, so at most one of the two confirm dialogs
		// is added.
		if (stepContext.isRequiredSaveTemplate()) {
			// Handles the confirm dialog and saving template
			templateJsComponent.addTemplateSavingConfirm(this.getConfirmQuestion(true), nonMappingTemplate, jsonMapping,
					processJs, showResultJs, processJs);
		}
		if (stepContext.isRequiredUpdateTemplate()) {
			// Handles the confirm dialog and updating template
			templateJsComponent.addTemplateUpdatingConfirm(this.getConfirmQuestion(false), nonMappingTemplate,
					jsonMapping, stepContext.getTemplateUuid(), processJs, showResultJs, processJs);
		}
		templateJsComponent.finishSetup();
		templateJsComponent.callShowConfirm();
	}

	protected abstract UserMessage getConfirmQuestion(final boolean isSave);

	private void writeCSS(final UserServicePaneWriter writer) {
		// Hides the hidden reload button, whose id is set in configHiddenReloadButton.
		writer.add("<style>");
		writer.add("#dintButtonLoad { display: none; }");
		writer.add("</style>");
	}

	@Override
	public final void setupDisplay(final UserServiceSetupDisplayContext<DatasetEntitySelection> context,
			final UserServiceDisplayConfigurator config) {
		/* Set the url for the contextual help */
		setURLForContextualHelp(context, config);
		// Session and dataset are refreshed on every display for use by the getters and
		// subclasses.
		session = context.getSession();
		dataset = context.getEntitySelection().getDataset();
		specificSetup(context, config);
		// Process Initial Template
		if (this.initialStatus && !AddonStringUtils.isEmpty(initialTemplateName)) {
			handleInitialTemplate(context);
		}
		// On the display after a process click that needs a save or update, the mapping and
		// option-only template are captured for the confirm dialog.
		if (this.isConfirm) {
			this.jsonMapping = createJsonMapping(context);
			this.nonMappingTemplate = createTemplateNotIncludeMapping(context);
		}
		// Sets the template display component
		templateDisplay = new UserTemplateDisplay(getTemplates());
		// sync the changes
		if (stepContext.isNeedSyncMapping() && stepContext.hasMappingDTO()) {
			this.configTableMappingDTOs(context, stepContext.getTableMappingDTOs());
			this.getMappingAffectingOption(context);
			stepContext.resetNeedSyncMapping();
		}
		// Must follow the new UserTemplateDisplay, because the hidden load button takes its id
		// from it.
		this.configButtons(config);
		config.setContent(this::writeContent);
		if (this.initialStatus) {
			setupInitial(context);
			this.getMappingAffectingOption(context);
		}
		// Cleared last so every first-display branch above has already seen true.
		this.initialStatus = false;
	}

	protected abstract UserTemplate createTemplateNotIncludeMapping(final UserServiceObjectContext objectContext);

	/**
	 * Creates json mapping data.
	 */
	private String createJsonMapping(final UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
		// Source order: a DTO kept from the mapping step, then the template's mapping if it is
		// still in use, else a default mapping. For example, after loading a template without
		// visiting the mapping step, onLoadTemplate has cleared the DTO and set
		// useTemplateMapping, so the template mapping is loaded.
		DatasetMappingDTO mappingDTO = null;
		try {
			if (stepContext.hasMappingDTO()) {
				mappingDTO = stepContext.getMappingDTO();
			} else {
				if (stepContext.isUseTemplateMapping()) {
					mappingDTO = this.loadTemplateMapping(context, stepContext.getTemplateUuid());
				} else {
					mappingDTO = this.createDefaultMappingWithLink(context);
				}
			}
			return JsonUtil.convertToJson(mappingDTO).orElse("");
		} catch (final DataIntegrationException ex) {
			// Failures are logged and reported on the page, and the method falls through to return
			// an empty string.
			DintLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
			context.addMessage(ex.getUserMessage());
		} catch (final Exception ex) {
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			context.addError(ex.getMessage());
		}
		return "";
	}

	protected abstract void setupInitial(final UserServiceSetupDisplayContext<DatasetEntitySelection> context);

	/**
	 * Handles and loads the initial template name
	 */
	private void handleInitialTemplate(final UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
		final Optional<UserTemplate> initialTemplateOp = getUserTemplate(initialTemplateName);
		// An unknown name leaves the step without a template and reports it; initialTemplateId
		// stays unset, so the display is not read-only.
		if (initialTemplateOp.isEmpty()) {
			context.addMessage(DintErrorMessages.get_Dint_Service_Template_CannotFindTemplate(initialTemplateName));
			return;
		}
		final UserTemplate initialTemplate = initialTemplateOp.get();
		final UserTemplateServiceHandler templateServiceHandler = new UserTemplateServiceHandler(context.getSession());
		// A user without access gets a message and the step stays without a template.
		if (!templateServiceHandler.isAccess(initialTemplate)) {
			context.addMessage(DintErrorMessages
					.get_Dint_Service_Template_UserHasnotPermissionUseTemplate(initialTemplateName));
			return;
		} else {
			// Set before the options are loaded, so the read-only display is used even if loading
			// the options below fails.
			initialTemplateId = initialTemplate.getUuid();
		}
		try {
			// Loads option
			updateOptionsFromUserTemplate(context, initialTemplate);
			this.getMappingAffectingOption(context);
			// Updates context to use template option and mapping
			stepContext.onLoadTemplate(initialTemplateId);
		} catch (final DataIntegrationException ex) {
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			context.addMessage(ex.getUserMessage());
		}
	}

	/**
	 * Subclasses return true to add the simulation button between the hidden buttons and the
	 * mapping button.
	 */
	protected boolean enableSimulation() {
		return false;
	}

	private void configButtons(final UserServiceDisplayConfigurator config) {
		// Checked when the buttons are built, so the leave-confirmation reflects changes recorded
		// by the last step switch.
		if (stepContext.isRequiredSaveTemplate() || stepContext.isRequiredUpdateTemplate()) {
			/* Asks for confirmation before leaving the service */
			config.setAlwaysConfirmLeaveEnabled(true);
		}
		final UIButtonSpecNavigation cancelButton = UIResourceUtil.newCancelButton(config);
		// Sets the main process button
		final UIButtonSpecSubmit executeButton = this.configProcessButton(config);
		// Sets the hidden process button
		final UIButtonSpecSubmit hiddenProcessButton = this.configHiddenProcessButton(config);
		// Sets mapping button
		final UIButtonSpecSubmit mappingButton = this.configMappingButton(config, context -> {
			return this.onStepChangingButtonClick(context, EventOutcome.MAPPING);
		});
		final UIButtonSpecNavigation hiddenTemplateButton = this.configHiddenLoadTemplateButton(config);
		final UIButtonSpecNavigation hiddenReloadButton = configHiddenReloadButton(config);
		// The hidden reload button sits with Cancel on the left; the other hidden buttons are
		// placed first on the right.
		config.setLeftButtons(cancelButton, hiddenReloadButton);
		// Sets simulation button
		if (enableSimulation()) {
			final UIButtonSpecSubmit simulationButton = UIResourceUtil.newSubmitButton(config,
					DintInfoMessages.get_Dint_Service_Button_Simulation(),
					context -> this.onStepChangingButtonClick(context, EventOutcome.SIMULATION_OPTION));
			config.setRightButtons(hiddenProcessButton, hiddenTemplateButton, simulationButton, mappingButton,
					executeButton);
		} else {
			config.setRightButtons(hiddenProcessButton, hiddenTemplateButton, mappingButton, executeButton);
		}
	}

	private final UIButtonSpecSubmit configHiddenProcessButton(final UserServiceDisplayConfigurator config) {
		// Returns PROCESSING directly, skipping the change bookkeeping and confirm check done by
		// onProcessButtonClick.
		final UIButtonSpecSubmit button = config.newSubmitButton("",
				context -> EventOutcome.PROCESSING);
		button.setId(HIDDEN_PROCESS_BUTTON_ID);
		button.setCssClass("dint-hidden");
		return button;
	}

	protected SimulationContext getSimulationContext() {
		return new SimulationContext();
	}

	public UserServiceEventOutcome onStepChangingButtonClick(final UserServiceEventContext eventContext,
			final EventOutcome nextStep) {
		// The template comparison runs only when a template is set, since getTemplateUuid throws
		// otherwise.
		final boolean templateOptionChanged = stepContext.hasTemplate()
				&& isTemplateOptionChanged(eventContext, stepContext.getTemplateUuid());
		final boolean defaultOptionChanged = isDefaultOptionChanged(eventContext);
		final boolean mappingAffectingOptionChanged = isMappingAffectingOptionChanged(eventContext);
		// For example, with no template and a changed default option, defaultOptionChanged becomes
		// true, so isRequiredSaveTemplate returns true and a later process click asks to save. A
		// mapping-affecting change drops the DTO and stops use of the template mapping.
		stepContext.onSwitchSteps(defaultOptionChanged, templateOptionChanged, mappingAffectingOptionChanged);
		// Runs after the comparisons and onSwitchSteps for every step-changing click, including
		// processing.
		this.getMappingAffectingOption(eventContext);
		return nextStep;
	}

	public UserServiceEventOutcome onProcessButtonClick(final UserServiceEventContext eventContext) {
		// Updates the step context first, so the save and update checks below see this click's
		// option changes.
		this.onStepChangingButtonClick(eventContext, EventOutcome.PROCESSING);
		final UserTemplateServiceHandler templateServiceHandler = new UserTemplateServiceHandler(
				eventContext.getSession());
		// With no template UUID there is nothing to modify, so the confirm depends only on the
		// step context.
		boolean hasModifyPermission = true;
		if (Objects.nonNull(getTemplateUuid(eventContext)))
			hasModifyPermission = templateServiceHandler.hasModifyPermission(getTemplateUuid(eventContext));
		// When the user may not modify the selected template, processing goes ahead without any
		// confirm dialog.
		if ((stepContext.isRequiredSaveTemplate() || stepContext.isRequiredUpdateTemplate()) && hasModifyPermission) {
			/*
			 * Shows the template confirm dialog on the next display
			 */
			this.isConfirm = true;
			return null;
		}
		/* Sending a Processing Outcome on an Input Step */
		return EventOutcome.PROCESSING;
	}

	/**
	 * Hidden button that reloads the step and resets mapping
	 */
	private UIButtonSpecNavigation configHiddenReloadButton(final UserServiceDisplayConfigurator config) {
		// Clears only the mapping DTO, so the next mapping is taken from the template or built as
		// the default.
		final UIButtonSpecNavigation hiddenButton = config.newSubmitButton("", this::onReloadedStep);
		hiddenButton.setId("dintButtonLoad");
		return hiddenButton;
	}

	protected UserServiceEventOutcome onReloadedStep(final UserServiceEventContext eventContext) {
		// Resets mapping
		stepContext.resetMapping();
		return null;
	}

	private UIButtonSpecNavigation configHiddenLoadTemplateButton(final UserServiceDisplayConfigurator config) {
		// Disabled, outside the tab order and without the modified-form prompt; its id comes from
		// templateDisplay.
		final UIButtonSpecNavigation button = config.newActionButton("", this::onLoadTemplateClick);
		button.setExcludedFromTabFocus(true);
		button.setId(templateDisplay.getLoadUserTemplateButtonId());
		button.setDisabled(true);
		button.setAskBeforeLeavingModifiedForm(false);
		return button;
	}

	private UserServiceEventOutcome onLoadTemplateClick(final UserServiceEventContext eventContext) {
		String templateUuid = getTemplateUuid(eventContext);
		// An empty UUID is treated as no template, which resets the option values instead of
		// loading.
		templateUuid = AddonStringUtils.isEmpty(templateUuid) ? null : templateUuid;
		if (Objects.isNull(templateUuid)) {
			/* Resets values context */
			this.resetValueContext(eventContext);
		} else {
			try {
				/* Loads template option values */
				this.updateOptionsFromUserTemplate(eventContext, UserTemplateLoader.load(templateUuid));
			} catch (final DataIntegrationException ex) {
				DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
				eventContext.addMessage(ex.getUserMessage());
			}
		}
		// Updates step context with the loaded template
		stepContext.onLoadTemplate(templateUuid);
		this.getMappingAffectingOption(eventContext);
		return EventOutcome.OPTION;
	}

	private final UIButtonSpecSubmit configMappingButton(final UserServiceDisplayConfigurator config,
			final UserServiceEvent event) {
		final UIButtonSpecSubmit mappingButton = config.newSubmitButton(
				DintInfoMessages.get_Dint_Service_Button_MapAndSimulate(), event);
		mappingButton.setRelief(UIButtonRelief.EMBOSSED);
		return mappingButton;
	}

	private final UIButtonSpecSubmit configProcessButton(final UserServiceDisplayConfigurator config) {
		final UIButtonSpecSubmit executeButton = config.newSubmitButton(getProcessButtonLabel(), this::onProcessButtonClick);
		executeButton.setDefaultButton(true);
		return executeButton;
	}

	protected final void writeUserTemplateDisplay(final UserServicePaneWriter writer, final Path path) {
		// Read-only only when a name was given and the lookup and access check set the id; a name
		// that failed either check gets the editable display.
		final boolean initialTemplateValid = !AddonStringUtils.isEmpty(initialTemplateName)
				&& !AddonStringUtils.isEmpty(initialTemplateId);
		if (initialTemplateValid)
			templateDisplay.writeReadOnlyContent(writer, initialTemplateId, path);
		else
			templateDisplay.writeContent(writer, path);
	}

	@Override
	public final EventOutcome getEventOutcome() {
		// Identifies this step as the option step, the outcome that onLoadTemplateClick also
		// returns to redisplay it.
		return EventOutcome.OPTION;
	}

	@Override
	public final void setInitialTemplateName(final String templateName) {
		// Has effect only if called before the first setupDisplay, since initialStatus is cleared
		// after it.
		this.initialTemplateName = templateName;
	}

	public final boolean hasTemplateOrMappingDTO() {
		// True when a mapping DTO is kept or a template is selected; either gives this step a
		// mapping source other than the default.
		return this.stepContext.hasMappingDTO() || this.stepContext.hasTemplate();
	}

	public final boolean hasTemplate() {
		return this.stepContext.hasTemplate();
	}

}
