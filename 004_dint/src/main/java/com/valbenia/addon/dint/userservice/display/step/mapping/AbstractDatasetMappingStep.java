/*
 * Builds the mapping screen of a dataset user service. setupDisplay loads the step data and a
 * DatasetMappingDTO (reused from the step context, built from a template, or created by default)
 * and stores it in the session. It then registers buttons and content: an iframe hosting the
 * graphical mapping service, global script variables and hidden inputs. The visible buttons call
 * page script functions, while the hidden submit buttons carry the server events. Their handlers
 * read the mapping JSON and status flags posted from the hidden inputs, pass them to the
 * DatasetStepContext, and return the outcome that picks the next step. setupDisplay must run
 * before the content is written or any button event fires, because those read the fields it fills.
 */
package com.valbenia.addon.dint.userservice.display.step.mapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.JsonUtil;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.MappingDTO;
import com.valbenia.addon.dint.i18n.DintClientMessages;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateServiceHandler;
import com.valbenia.addon.dint.userservice.DatasetStepContext;
import com.valbenia.addon.dint.userservice.SessionParamObject;
import com.valbenia.addon.dint.userservice.common.ResourceLocatorUtil;
import com.valbenia.addon.dint.userservice.common.TemplateAction;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.dint.userservice.graphicalmapping.GraphicalMappingUserService;
import com.valbenia.addon.dint.userservice.preference.TemplateUserService;
import com.valbenia.service.Session;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

public abstract class AbstractDatasetMappingStep implements DisplayStep<DatasetEntitySelection> {

	/**
	 * Each hidden input gets its constant as both arguments, and the event handler reads the
	 * posted value under the same string. Boolean.parseBoolean treats a missing value, or anything
	 * other than "true" in any letter case, as false.
	 */
	private static final String HIDDEN_TEMPLATE_SAVED_OR_UPDATED_ID = "HIDDEN_TEMPLATE_SAVED_OR_UPDATED_ID_dint";
	private static final String HIDDEN_MAPPING_CHANGED_STATUS_ID = "HIDDEN_MAPPING_CHANGED_STATUS_ID_dint";

	private static final String GRAPHICAL_MAPPING_FRAME_ID = "_mapping_frame_id";
	/**
	 * Id of the hidden input whose name is "GraphicalMappingData"; the event handler reads the
	 * posted mapping by that name, not by this id.
	 */
	private static final String GRAPHICAL_MAPPING_DATA_ID = "graphical-mapping-data-id";

	//	MAPPING - OPEN CUSTOM BUTTONS
	private static final String ON_EXECUTE_CLICK_JS = "onExecuteClick_dint()";
	private static final String ON_BACK_TO_OPTION_CLICK_JS = "onBackToOptionClick_dint()";
	/**
	 * Ids given to the hidden submit buttons in configHiddenButton; each must stay distinct
	 * because each names a different button on the page.
	 */
	private static final String HIDDEN_PROCESS_BUTTON_ID = "DINT_HIDDEN_PROCESS_BUTTON_ID_IN_GRAPHICAL_MAPPING";
	private static final String HIDDEN_BACK_TO_OPTION_BUTTON_ID = "HIDDEN_BACK_TO_OPTION_BUTTON_ID";

	//	MAPPING - TEMPLATE BUTTONS
	private static final String SAVE_TEMPLATE_BUTTON_ID = "SAVE_TEMPLATE_BUTTON_ID";
	private static final String UPDATE_TEMPLATE_BUTTON_ID = "UPDATE_TEMPLATE_BUTTON_ID";
	private static final String SAVE_AS_TEMPLATE_BUTTON_ID = "SAVE_AS_TEMPLATE_BUTTON_ID";
	/**
	 * The save and save-as calls share one script function and differ only by the quoted
	 * TemplateAction value passed to it.
	 */
	private static final String HANDLE_SAVE_TEMPLATE_REQUEST_JS =
			"handleSaveTemplateRequest('" + TemplateAction.SAVE + "')";
	private static final String HANDLE_UPDATE_TEMPLATE_REQUEST_JS =
			"handleUpdateTemplateRequest()";
	private static final String HANDLE_SAVE_AS_TEMPLATE_REQUEST_JS =
			"handleSaveTemplateRequest('" + TemplateAction.SAVEAS + "')";

	private static final String ON_SIMULATION_CLICK_JS = "onSimulationClick_dint()";												// SIMULATION ONLY
	private static final String HIDDEN_SIMULATION_BUTTON_ID = "DINT_HIDDEN_SIMULATION_BUTTON_IN_GRAPHICAL_MAPPING";		// SIMULATION ONLY

	/**
	 * Set on each setupDisplay call and read later by the content writer and the button handlers,
	 * so they reflect the most recent display.
	 */
	private Adaptation dataset;
	private Session session;
	private boolean hasTemplate;
	private MappingStepData stepData;
	/**
	 * Required at construction; requireNonNull throws NullPointerException for null, so every
	 * later use can dereference it.
	 */
	private final DatasetStepContext stepContext;
	private DatasetMappingDTO mappingDTO;

	protected AbstractDatasetMappingStep(DatasetStepContext stepContext) {
		this.stepContext = Objects.requireNonNull(stepContext);
	}

	protected abstract MappingStepData getMappingStepData(
			UserServiceSetupDisplayContext<DatasetEntitySelection> context)
			throws DataIntegrationException;

	protected abstract UserMessage getExecuteButtonLabel();

	protected abstract DatasetMappingDTO createDefaultMappingDTO(
			UserServiceSetupDisplayContext<DatasetEntitySelection> context)
			throws DataIntegrationException;

	protected abstract DatasetMappingDTO createMappingDTOWithTemplateMapping(
			UserServiceSetupDisplayContext<DatasetEntitySelection> context,
			String templateUuid) throws DataIntegrationException;

	/**
	 * Order matters here: step data and the DTO are resolved first, session data is stored next,
	 * and only then are buttons, content and the subclass setup applied. If a
	 * DataIntegrationException occurs, the error is logged and shown, only a cancel button is
	 * offered, no content is set and the session is left untouched.
	 */
	@Override
	public final void setupDisplay(UserServiceSetupDisplayContext<DatasetEntitySelection> context,
			UserServiceDisplayConfigurator config) {
		this.dataset = context.getEntitySelection().getDataset();
		this.session = context.getSession();

		try {
			this.stepData = getMappingStepData(context);

			// A DTO already held by the step context, for example from an earlier visit to this
			// step, is reused rather than rebuilt. It is marked as loaded and gets the
			// transformation categories from the freshly loaded step data.
			if (stepContext.hasMappingDTO()) {
				this.mappingDTO = stepContext.getMappingDTO();
				this.mappingDTO.setLoadedMapping(true);
				this.mappingDTO.setTransformationCategories(
						stepData.getTransformationCategories());

			} else {
				if (stepContext.isUseTemplateMapping()) {
					String templateUuid = stepContext.getTemplateUuid();
					this.mappingDTO = createMappingDTOWithTemplateMapping(context, templateUuid);
				} else {
					this.mappingDTO = createDefaultMappingDTO(context);
				}
			}

			// Read only after the DTO has been resolved, so a failure above leaves the previous
			// value in place.
			this.hasTemplate = stepContext.hasTemplate();

		}  catch (DataIntegrationException ex) {
			DintLogger.getLoggingCategory().error("getMappingStepData(context) error ", ex);
			context.addMessage(ex.getUserMessage());
			config.setLeftButtons(UIResourceUtil.newCancelButton(config));
			return;
		}

		// Must come before the buttons fire, because setMappingStatusToStepContext reads the
		// template uuid stored here.
		setupSessionData(context.getSession());

		configButtons(config);
		config.setContent(this::writeContent);

		// Runs last, after buttons and content are registered, so a subclass can build on those
		// defaults.
		specificSetup(context, config);
	};

	protected abstract void specificSetup(UserServiceSetupDisplayContext<DatasetEntitySelection> context,
			UserServiceDisplayConfigurator config);

	/**
	 * Puts a new MappingDTO built from the current DTO into the session, along with the template
	 * without its mapping. The uuid stored is null when there is no template; the event handler
	 * later reads a null uuid as "no current template".
	 */
	private void setupSessionData(Session session) {
		SessionParamObject.setGraphicalMapping(session, new MappingDTO(mappingDTO));

		UserTemplate template = stepData.getUserTemplateNotIncludeMapping();
		SessionParamObject.setUserTemplate(session, template);

		String templateUuid = hasTemplate ? stepContext.getTemplateUuid() : null;
		SessionParamObject.setUserTemplateUuid(session, templateUuid);
	}

	protected final Adaptation getDataset() {
		return dataset;
	}

	protected final Session getSession() {
		return session;
	}

	/**
	 * Writes the pane in a fixed order: global variables, script files, the mapping iframe, the
	 * hidden mapping input, the two hidden status inputs, and finally the initial script calls.
	 */
	private void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) {
		addGlobalJSVariables(writer);
		addJSFiles(writer);
		writeGraphicalMappingFrame(writer);
		writeHiddenMappingDataInput(writer);
		UIFormUtil.addHiddenInput(writer, HIDDEN_MAPPING_CHANGED_STATUS_ID,
				HIDDEN_MAPPING_CHANGED_STATUS_ID);
		UIFormUtil.addHiddenInput(writer, HIDDEN_TEMPLATE_SAVED_OR_UPDATED_ID,
				HIDDEN_TEMPLATE_SAVED_OR_UPDATED_ID);
		callInitialJS(writer);
	}

	private void callInitialJS(UserServicePaneWriter writer) {
		writer.addJS("resetGraphicalMappingChangeStatusParam(); ");
		writer.addJS("checkUpdateTemplateButtonVisibility(); ");
		writer.addJS("beforeUnloadEvent();");
	}

	/**
	 * The name "GraphicalMappingData" must match the parameter read in
	 * setMappingStatusToStepContext, or the posted mapping cannot be found.
	 */
	private void writeHiddenMappingDataInput(UserServicePaneWriter writer) {
		writer.add("<input type='hidden' name='").add("GraphicalMappingData")
				.add("' id='").add(GRAPHICAL_MAPPING_DATA_ID).add("'>");
	}

	private void addJSFiles(UserServicePaneWriter writer) {
		UIResourceUtil.addJS(writer, "dialog-util.js");
		UIResourceUtil.addJS(writer, "session-storage-util.js");
		UIResourceUtil.addJS(writer, "dataset_template_service.js");
		UIResourceUtil.addJS(writer, "dataset_mapping.js");
	}

	/**
	 * Collects localized messages in the writer's locale, flags from the step context, template
	 * data and the REST URLs into one object, then emits it as a single script through toJSString.
	 * The template uuid and modify permission are set only when a template exists; otherwise they
	 * keep whatever the object holds by default.
	 */
	private void addGlobalJSVariables(UserServicePaneWriter writer) {
		Locale locale = writer.getLocale();
		DatasetMappingJSVariables jsVariables = new DatasetMappingJSVariables();

		jsVariables.setTemplateServiceUri(getUserTemplateUserServiceUri(writer));

		//Validate data transfer
		jsVariables.setAndLabel(DintErrorMessages.get_Dint_Service_Dataset_Export_And()
				.formatMessage(locale));

		jsVariables.setEmptyMappingTabMessage(
				stepData.getEmptyMappingTabMessage().formatMessage(locale));

		jsVariables.setErrorMappingTabsMessage(DintErrorMessages
				.get_Dint_Service_Dataset_Export_ErrorMappingTabs().formatMessage(locale));

		jsVariables.setSourceOrTargetDeletedMessage(
				stepData.getSourceOrTargetDeletedMessage().formatMessage(locale));

		jsVariables.setMappingLostConfirmationMessage(DintInfoMessages
				.get_Dint_Service_Mapping_Confirm_Content().formatMessage(locale));

		jsVariables.setBackToOptionButtonLabel(DintInfoMessages.get_Dint_Service_Mapping_Confirm_BackToOption().formatMessage(locale));
		jsVariables.setCancelButtonLabel(DintInfoMessages.get_Dint_Service_Mapping_Confirm_BackToOption_Cancel().formatMessage(locale));

		jsVariables.setDefaultOptionChanged(stepContext.isDefaultOptionChanged());
		jsVariables.setTemplateOptionChanged(stepContext.isTemplateOptionChanged());
		jsVariables.setUserTemplateSaveErrorMessage(
				DintErrorMessages.get_Dint_Service_Usertemplate_Save_Error_SourceOrTargetTableDeleted()
						.formatMessage(locale));

		//validate empty field save template
		jsVariables.setEmptyFieldLabelSaveTemplateMessage(
				DintClientMessages.get_Empty_Field_Error_Message().formatMessage(locale));

		jsVariables.setRequiredSaveTemplate(stepContext.isRequiredSaveTemplate());
		jsVariables.setRequiredUpdateTemplate(stepContext.isRequiredUpdateTemplate());

		//	Template state
		jsVariables.setNewTemplate(!hasTemplate);

		//	Template uuid
		if(hasTemplate) {
			String templateUuid = stepContext.getTemplateUuid();
			jsVariables.setTemplateUuid(templateUuid);

			//	For update template
			UserTemplateServiceHandler templateServiceHandler =
					new UserTemplateServiceHandler(writer.getSession());
			jsVariables.setHasModifyTemplatePermission(
					templateServiceHandler.hasModifyPermission(templateUuid));
		}
		jsVariables.setUpdateTemplateFailedMessage(
				DintErrorMessages.get_Dint_Service_Usertemplate_UpdateFailBecauseOfSourceOrTargetTableDeleted()
						.formatMessage(locale));

		jsVariables.setEmptyFieldSaveTemplateMessage(
				DintErrorMessages.get_Dint_Service_Usertemplate_Save_EmptyField()
										.formatMessage(locale));
		jsVariables.setEmptyFieldUpdateTemplateMessage(
				DintErrorMessages.get_Dint_Service_Usertemplate_Update_EmptyField()
										.formatMessage(locale));

		jsVariables.setSaveConfirmMessage(
				stepData.getSaveConfirmMessage().formatMessage(locale));

		jsVariables.setUpdateConfirmMessage(
				stepData.getUpdateConfirmMessage().formatMessage(locale));

		jsVariables.setCloseButtonTooltip(DintInfoMessages.get_Dint_Addon_Ui_Button_Close_Label()
				.formatMessage(locale));
		jsVariables.setYesButtonLabel(DintInfoMessages
				.get_Dint_Service_Usertemplate_Confirm_OptionYes().formatMessage(locale));
		jsVariables.setNoButtonLabel(DintInfoMessages
				.get_Dint_Service_Usertemplate_Confirm_OptionNo().formatMessage(locale));

		jsVariables.setDintSaveurl(ResourceLocatorUtil.getURLForRest(writer,
				"ebx-addon-dint/rest/mapping/saveDatasetTemplate"));
		jsVariables.setDintUpdateurl(ResourceLocatorUtil.getURLForRest(writer,
				"ebx-addon-dint/rest/mapping/updateDatasetTemplate"));

		jsVariables.setSimulationLabel(DintInfoMessages.get_Dint_Service_Button_Simulation()
				.formatMessage(session.getLocale()));

		writer.addJS(DatasetMappingJSVariables.toJSString(jsVariables));
	}

	/**
	 * Builds a sub-session URI that opens TemplateUserService on the current dataset; it is handed
	 * to the page as templateServiceUri.
	 */
	private String getUserTemplateUserServiceUri(UserServicePaneWriter writer) {
		UIHttpManagerComponent webComponent = writer.createWebComponentForSubSession();

		webComponent.setService(TemplateUserService.DECLARATION.getServiceKey());
		webComponent.selectInstanceOrOccurrence(dataset);

		return webComponent.getURIWithParameters();
	}

	/**
	 * The iframe is written with an empty src and hidden style, and a script then assigns the real
	 * URI. That URI opens the graphical mapping service at node scope, with all view and dataset
	 * features hidden, on the dataset identified by its home key and adaptation name.
	 */
	private void writeGraphicalMappingFrame(UserServicePaneWriter writer) {
		UIHttpManagerComponent webComponentForSubSession =
				writer.createWebComponentForSubSession();
		webComponentForSubSession.setScope(UIHttpManagerComponent.Scope.NODE);
		webComponentForSubSession.hideAllViewFeatures();
		webComponentForSubSession.hideAllDataSetFeatures();
		webComponentForSubSession
				.setService(GraphicalMappingUserService.DECLARATION.getServiceKey());
		webComponentForSubSession.selectInstance(dataset.getHome().getKey(),
				dataset.getAdaptationName());

		writer.add("<iframe");
		writer.addSafeAttribute("style",
				"min-height: 100px; height: calc(100%); width: calc(100%); display: block; visibility: hidden;");
		writer.addSafeAttribute("id", GRAPHICAL_MAPPING_FRAME_ID);
		writer.addSafeAttribute("name", GRAPHICAL_MAPPING_FRAME_ID);
		writer.addSafeAttribute("frameborder", "0");
		writer.addSafeAttribute("src", "");
		writer.add("></iframe>");

		writer.addJS("document.getElementById('").addJS(GRAPHICAL_MAPPING_FRAME_ID)
				.addJS("').src = '").addJS(webComponentForSubSession.getURIWithParameters())
				.addJS("';");
	}
	
	/**
	 * Returns false here; a subclass that returns true gets the simulation button and its hidden
	 * submit button.
	 */
	protected boolean enableSimulation() {
		return false;
	}

	// SIMULATION ONLY
	private UIButtonSpec createSimulationButton() {
		UIButtonSpecJSAction simulationButton =
					new UIButtonSpecJSAction(
							DintInfoMessages.get_Dint_Service_Button_Simulation(),
							ON_SIMULATION_CLICK_JS);
		simulationButton.setRelief(UIButtonRelief.EMBOSSED);
		return simulationButton;
	}
	
	/**
	 * Creates a submit button with an empty label and the dint-hidden class; submitting it fires
	 * the given event handler, whose outcome decides the next step.
	 */
	private UIButtonSpecSubmit configHiddenButton(UserServiceDisplayConfigurator config,
			String id, UserServiceEvent event) {
		UIButtonSpecSubmit button = config.newSubmitButton("", event);
		button.setId(id);
		button.setCssClass("dint-hidden");

		return button;
	}

	/**
	 * The hidden submit buttons are placed alongside the visible ones because the handlers are
	 * only registered through them. The update button is added in both cases. With a template,
	 * save-as is shown and there is no save button; without one, save is shown and save-as carries
	 * the dint-hidden class.
	 */
	private void configButtons(UserServiceDisplayConfigurator config) {
		UIButtonSpecNavigation cancelButton = UIResourceUtil.newCancelButton(config);

		UIButtonSpecJSAction backToOptionButton =
				new UIButtonSpecJSAction(
						DintInfoMessages.get_Dint_Service_Mapping_Button_BackToOption(),
						ON_BACK_TO_OPTION_CLICK_JS);
		backToOptionButton.setRelief(UIButtonRelief.EMBOSSED);

		UIButtonSpecSubmit hiddenBackToOptionButton = configHiddenButton(config,
				HIDDEN_BACK_TO_OPTION_BUTTON_ID,
				this::onHiddenBackToOptionClick);

		UIButtonSpecJSAction processButton = getProcessButton();

		UIButtonSpecSubmit hiddenProcessButton = configHiddenButton(config,
				HIDDEN_PROCESS_BUTTON_ID,
				this::onHiddenProcessClick);
		
		// >> SIMULATION ONLY
		if(enableSimulation()) {
			UIButtonSpec simulationButton = createSimulationButton();
			// Stores the posted mapping like the other handlers, then returns SIMULATION_OPTION.
			UIButtonSpecSubmit hiddenSimulationButton = configHiddenButton(config,
					HIDDEN_SIMULATION_BUTTON_ID, context -> {
						this.setMappingStatusToStepContext(context);
						return EventOutcome.SIMULATION_OPTION;
					});
			config.setRightButtons(hiddenProcessButton,hiddenSimulationButton,simulationButton,processButton);
		} else
			config.setRightButtons(hiddenProcessButton,processButton);
		// << SIMULATION ONLY

		if (hasTemplate) {
			config.setLeftButtons(cancelButton, backToOptionButton, getUpdateButton(),
					getSaveAsButton(true), hiddenBackToOptionButton);
		} else {
			config.setLeftButtons(cancelButton, backToOptionButton, getSaveButton(),
					getUpdateButton(), getSaveAsButton(false),
					hiddenBackToOptionButton);
		}
	}

	/**
	 * Marked as the default button, with a label supplied by the subclass.
	 */
	private UIButtonSpecJSAction getProcessButton() {
		UIButtonSpecJSAction processButton =
				new UIButtonSpecJSAction(getExecuteButtonLabel(), ON_EXECUTE_CLICK_JS);
		processButton.setDefaultButton(true);
		return processButton;
	}

	private UIButtonSpecJSAction getSaveButton() {
		UIButtonSpecJSAction saveButtonSpec =
				new UIButtonSpecJSAction(DintInfoMessages.get_Dint_Service_Button_Save(),
						HANDLE_SAVE_TEMPLATE_REQUEST_JS);
		saveButtonSpec.setId(SAVE_TEMPLATE_BUTTON_ID);
		saveButtonSpec.setRelief(UIButtonRelief.EMBOSSED);
		return saveButtonSpec;
	}


	/**
	 * When isDisplay is false, the button still exists but gets the dint-hidden class, the same
	 * class used for the hidden submit buttons.
	 */
	private UIButtonSpecJSAction getSaveAsButton(boolean isDisplay) {
		UIButtonSpecJSAction saveAsButtonSpec =
				new UIButtonSpecJSAction(DintInfoMessages.get_Dint_Service_Button_SaveAs(),
						HANDLE_SAVE_AS_TEMPLATE_REQUEST_JS);
		saveAsButtonSpec.setId(SAVE_AS_TEMPLATE_BUTTON_ID);
		if(!isDisplay) {
			saveAsButtonSpec.setCssClass("dint-hidden");
		}
		saveAsButtonSpec.setRelief(UIButtonRelief.EMBOSSED);
		return saveAsButtonSpec;
	}

	private UIButtonSpecJSAction getUpdateButton() {
		UIButtonSpecJSAction updateButtonSpec =
				new UIButtonSpecJSAction(
						DintInfoMessages.get_Dint_Service_Button_UpdateUserTemplate(),
						HANDLE_UPDATE_TEMPLATE_REQUEST_JS);
		updateButtonSpec.setRelief(UIButtonRelief.EMBOSSED);
		updateButtonSpec.setId(UPDATE_TEMPLATE_BUTTON_ID);
		return updateButtonSpec;
	}

	/**
	 * Returns PROCESSING after passing the posted mapping to the step context.
	 */
	private UserServiceEventOutcome onHiddenProcessClick(UserServiceEventContext context) {
		this.setMappingStatusToStepContext(context);
		return DisplayStep.EventOutcome.PROCESSING;
	}

	protected final UserServiceEventOutcome onHiddenBackToOptionClick(UserServiceEventContext context) {
		this.setMappingStatusToStepContext(context);
		return DisplayStep.EventOutcome.OPTION;
	}

	/**
	 * Parses the posted mapping JSON. If parsing yields nothing, an error is added and the step
	 * context is not touched. The changed flag is true only for "true". With no template uuid in
	 * the session, the mapping is handed over directly. Otherwise the subclass receives the uuid
	 * first. For example, with a stored uuid and the saved-or-updated input set to "true",
	 * onLeaveMappingStepAndRefreshTemplate is called with the DTO, the changed flag and that uuid.
	 */
	private void setMappingStatusToStepContext(UserServiceEventContext context) {
		Optional<DatasetMappingDTO> mappingDTO =
				JsonUtil.createFromJson(context.getParameter("GraphicalMappingData"),
						DatasetMappingDTO.class);
		
		if(mappingDTO.isEmpty()) {
			context.addError("Error getting mapping dto");
			return;
		}

		boolean mappingChanged =
				Boolean.parseBoolean(context.getParameter(HIDDEN_MAPPING_CHANGED_STATUS_ID));

		String templateUuid = SessionParamObject.getUserTemplateUuid(context.getSession());
		boolean hasCurrentTemplate = templateUuid != null;
		if (!hasCurrentTemplate) {
			stepContext.onLeaveMappingStep(mappingDTO.get(), mappingChanged);
			return;
		}

		setTemplateUuid(context, templateUuid);
		boolean templateSavedOrUpdated =
				Boolean.parseBoolean(context.getParameter(HIDDEN_TEMPLATE_SAVED_OR_UPDATED_ID));
		if (templateSavedOrUpdated) {// Save or Update template case
			stepContext.onLeaveMappingStepAndRefreshTemplate(mappingDTO.get(), mappingChanged,
					templateUuid);
		} else {
			stepContext.onLeaveMappingStep(mappingDTO.get(), mappingChanged);
		}
	}

	/**
	 * Lets the subclass record the template uuid taken from the session before the mapping is
	 * handed over.
	 */
	protected abstract void setTemplateUuid(UserServiceEventContext context, String templateUuid);

	/**
	 * Returns the uuid of the currently selected template.
	 */
	protected abstract String getTemplateUuid(UserServiceEventContext context);

	/**
	 * Identifies this step as the mapping step.
	 */
	@Override
	public EventOutcome getEventOutcome() {
		return EventOutcome.MAPPING;
	}
}
