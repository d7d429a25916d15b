/*
 * Builds the mapping step of a table data-transfer user service. setupDisplay gets the transfer
 * option from the service handler and builds graphical mapping data, either from a template or
 * fresh, then merges in any mapping the step context already holds. It stores the template, the
 * mapping and the template UUID in the session, then configures the buttons and registers
 * writeContent. writeContent emits JS variables, scripts, an iframe for the graphical mapping
 * service and hidden inputs. Hidden submit buttons post the form, and
 * setMappingStatusToStepContext hands the posted mapping and flags to the step context before
 * returning the next step's outcome.
 */
package com.valbenia.addon.dint.userservice.display.step.mapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.JsonUtil;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.controller.MappingController;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.dto.ITableMappingDTO;
import com.valbenia.addon.dint.dto.MappingDTO;
import com.valbenia.addon.dint.help.LinksToDocumentation;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateServiceHandler;
import com.valbenia.addon.dint.userservice.DataTransferOption;
import com.valbenia.addon.dint.userservice.DataTransferServiceHandler;
import com.valbenia.addon.dint.userservice.SessionParamObject;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.common.TemplateAction;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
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
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

/**
 * Common logic of transfer services having a mapping tab. It stores the user template and the
 * mapping data in the session and loads the graphical mapping into an iframe.
 */
public abstract class TableMappingStep implements DisplayStep<TableViewEntitySelection> {

   /**
    * Name and id of a hidden input; setMappingStatusToStepContext reads its value with
    * Boolean.parseBoolean, so a missing parameter or any text other than "true" (in any case)
    * counts as false.
    */
   private static final String HIDDEN_TEMPLATE_SAVED_OR_UPDATED_ID =
         "HIDDEN_TEMPLATE_SAVED_OR_UPDATED_ID_dint";
   /**
    * Hidden input read back as the mapping-changed flag; it is parsed the same way as the
    * saved-or-updated flag, so it defaults to false when absent.
    */
   private static final String HIDDEN_MAPPING_CHANGED_STATUS_ID =
         "HIDDEN_MAPPING_CHANGED_STATUS_ID_dint";
   /**
    * Used as both id and name of the iframe, and again in the script that later sets the iframe's
    * src, so the two uses must stay identical.
    */
   private static final String GRAPHICAL_MAPPING_FRAME_ID = "_mapping_frame_id";
   /**
    * Paired with "GraphicalMappingData", the request parameter that setMappingStatusToStepContext
    * parses as JSON into a GraphicalMappingDTO.
    */
   private static final String GRAPHICAL_MAPPING_DATA_ID = "graphical-mapping-data-id";
   /**
    * DOM ids given through setId to the update, save and save-as template buttons.
    */
   private static final String UPDATE_TEMPLATE_BUTTON_ID = "UPDATE_TEMPLATE_BUTTON_ID";
   private static final String SAVE_TEMPLATE_BUTTON_ID = "SAVE_TEMPLATE_BUTTON_ID";
   private static final String SAVE_AS_TEMPLATE_BUTTON_ID = "SAVE_AS_TEMPLATE_BUTTON_ID";
   /**
    * The visible process button only runs a script; the server-side callback that records the
    * mapping and returns PROCESSING is bound to this hidden submit button.
    */
   private static final String HIDDEN_PROCESS_BUTTON_ID =
         "DINT_HIDDEN_PROCESS_BUTTON_ID_IN_GRAPHICAL_MAPPING";
   /**
    * Script calls run by the visible process, simulation and back-to-option buttons; each has a
    * hidden submit button with a server callback.
    */
   private static final String CHECK_BEFORE_PROCESS_JS = "checkBeforeProcess()";
   private static final String ON_SIMULATION_CLICK_JS = "onSimulationClick_dint()";
   private static final String HIDDEN_SIMULATION_BUTTON_ID =
         "DINT_HIDDEN_SIMULATION_BUTTON_IN_GRAPHICAL_MAPPING";
   private static final String HIDDEN_BACK_TO_OPTION_BUTTON_ID =
         "HIDDEN_BACK_TO_OPTION_BUTTON_ID";
   private static final String ON_BACK_TO_OPTION_CLICK_JS =
         "onBackToOptionClick_dint()";
   
   /**
    * Each save call string embeds the TemplateAction constant in single quotes, so the same script
    * function receives either the save or the save-as action.
    */
   private static final String HANDLE_SAVE_TEMPLATE_REQUEST_JS =
         "handleSaveTemplateRequest('" + TemplateAction.SAVE + "')";
   private static final String HANDLE_SAVE_AS_TEMPLATE_REQUEST_JS =
         "handleSaveTemplateRequest('" + TemplateAction.SAVEAS + "')";
   private static final String HANDLE_UPDATE_TEMPLATE_REQUEST_JS =
         "handleUpdateTemplateRequest()";
   
   /**
    * Assigned in setupDisplay and read by writeContent to build both URIs, so it is null until
    * setupDisplay gets past the template step.
    */
   private AdaptationTable table;
   /**
    * Collects labels, flags and URLs during setup and rendering; addGlobalJSVariables serialises
    * it into the page as JavaScript.
    */
   private final TableMappingJSVariables globalVariables = new TableMappingJSVariables();
   private final DataTransferServiceHandler<DataTransferOption> serviceHandler;
   /**
    * Filled by setupDisplay from the handler; stays null if getOption throws, and getOption() then
    * returns null.
    */
   private DataTransferOption option;

   private final TableStepContext stepContext;
   
   /**
    * Both arguments are required; a null for either throws NullPointerException at construction.
    */
   protected TableMappingStep(final TableStepContext stepContext,
         final DataTransferServiceHandler<? extends DataTransferOption> serviceHandler) {
      this.stepContext = Objects.requireNonNull(stepContext);
      // The unchecked cast lets a handler typed to a subclass of DataTransferOption be called with
      // the base option type that this class passes.
      this.serviceHandler = (DataTransferServiceHandler<DataTransferOption>) Objects.requireNonNull(serviceHandler);
   }

   @Override
   public void setupDisplay(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
         UserServiceDisplayConfigurator config) {
      setupHelpDocument(context, config);
      GraphicalMappingDTO graphicalMappingData;
      try {
         // Datatype warnings are attached to the object key's value context before the mapping is
         // loaded, so they stay on the page even if loading then fails.
         showWarningDatatype(context, getObjectKey(), getServiceHandler().getWarningDatatypeMessages());
         option = serviceHandler.getOption(context);
         // Create mapping
         if(stepContext.isUseTemplateMapping()) {
            // With template mapping on, the mapping is loaded from the template UUID held by the
            // step context; otherwise fresh mapping data is derived from the option alone.
            graphicalMappingData = serviceHandler.loadGraphicalMapping(option, stepContext.getTemplateUuid());
         } else {
            graphicalMappingData = serviceHandler.createGraphicalMappingData(option);
         }
         
         if(stepContext.hasMappingDTO()) {
            // A mapping already in the step context is copied over the loaded or created data and
            // marked as loaded, so the previous mapping takes precedence over the template.
            ITableMappingDTO.copy(stepContext.getMappingDTO(), graphicalMappingData);
            graphicalMappingData.setLoadedMapping(true);
         }
         
      } catch (DataIntegrationException ex) {
         // On failure only the message is shown: no buttons or content are set, and option may
         // still be null.
         context.addMessage(ex.getUserMessage());
         return;
      }
      // Null when no user template is chosen; configButtons uses that to choose the Save layout,
      // and the permission check below is skipped.
      final String userTemplateUuid = option.getUserTemplateUuid();
      
      this.globalVariables.setTemplateOptionChanged(stepContext.isTemplateOptionChanged());
      this.globalVariables.setChangeDefaultOptions(stepContext.isDefaultOptionChanged());
      
      final boolean hasTemplate = stepContext.hasTemplate();
      // Without a template the page is flagged as a new template and receives a null UUID.
      this.globalVariables.setUserTemplateUuid(hasTemplate ? stepContext.getTemplateUuid() : null);
      this.globalVariables.setNewTemplate(!hasTemplate);
      
      // A failure here is reported and logged, and, as above, the method returns before buttons or
      // content are configured.
      try {
         // The template is built without its mapping; the mapping goes into the session
         // separately, wrapped in a MappingDTO, beside the template UUID that
         // setMappingStatusToStepContext reads back.
         final UserTemplate userTemplate = serviceHandler.createTemplateNotIncludeMapping(option);
         Session session = context.getSession();
         SessionParamObject.setUserTemplate(session, userTemplate);
         // The table is captured here, so both URIs built later in writeContent depend on this
         // block having succeeded.
         this.table = context.getEntitySelection().getTable();
         SessionParamObject.setGraphicalMapping(session, new MappingDTO(graphicalMappingData));
         SessionParamObject.setUserTemplateUuid(session, userTemplateUuid);

         final UserTemplateServiceHandler templateServiceHandler = new UserTemplateServiceHandler(session);
         //userTemplateUuid == null will skip hasModifyPermission() step
         boolean hasModifyTemplatePermission = (userTemplateUuid == null ?
               false : templateServiceHandler.hasModifyPermission(userTemplateUuid));
         this.globalVariables.setHasModifyTemplatePermission(hasModifyTemplatePermission);
         
         // The simulation label is formatted with the session locale and added to the JS variables
         // even when simulation is disabled.
         this.globalVariables.setSimulationLabel(
               DintInfoMessages.get_Dint_Service_Button_Simulation().formatMessage(session.getLocale()));
      } catch (DataIntegrationException ex) {
         context.addMessage(ex.getUserMessage());
         DintLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
         return;
      }
      
      // These two flags are copied after the session step, so a failure above leaves them unset.
      this.globalVariables.setRequiredSaveTemplate(stepContext.isRequiredSaveTemplate());
      this.globalVariables.setRequiredUpdateTemplate(stepContext.isRequiredUpdateTemplate());

      // Buttons are configured before the content writer is registered; both happen only when
      // every step above has succeeded.
      configButtons(config, userTemplateUuid);
      config.setContent(this::writeContent);
   }

   // override it to enable simulation
   protected boolean enableSimulation() {
      // Returning false keeps the simulation and hidden simulation buttons off the right-hand bar.
      return false;
   }

   private UIButtonSpec createSimulationButton() {
      // The button only runs the simulation script; the hidden simulation submit button created in
      // configRightButtons is the one that submits.
      UIButtonSpecJSAction simulationButton = new UIButtonSpecJSAction(
            DintInfoMessages.get_Dint_Service_Button_Simulation(), ON_SIMULATION_CLICK_JS);
      simulationButton.setRelief(UIButtonRelief.EMBOSSED);
      return simulationButton;
   }
   
   /**
    * Without a template UUID the left bar holds cancel, back-to-option, save, update, a hidden
    * save-as and the hidden back button; with one, save is dropped and save-as is visible. Update
    * appears in both layouts.
    */
   private void configButtons(UserServiceDisplayConfigurator config, String userTemplateUuid) {
      configRightButtons(config);
      // Created with a null label and the dint-hidden class, so it is not meant to be seen; its
      // callback records the mapping and returns OPTION.
      UIButtonSpecSubmit hiddenBackToOptionButton = UIResourceUtil.newSubmitButton(config, null,
            this::onHiddenBackToOptionClick, HIDDEN_BACK_TO_OPTION_BUTTON_ID,
            "dint-hidden");

      UIButtonSpecNavigation cancelButton = config.newCancelButton();
      cancelButton.setRelief(UIButtonRelief.EMBOSSED);

      UIButtonSpecJSAction backToOptionButton = new UIButtonSpecJSAction(
            DintInfoMessages.get_Dint_Service_Mapping_Button_BackToOption(), ON_BACK_TO_OPTION_CLICK_JS);
      backToOptionButton.setRelief(UIButtonRelief.EMBOSSED);

      if (userTemplateUuid == null) {
         config.setLeftButtons(cancelButton, backToOptionButton, getSaveButton(),
               getUpdateButton(), getSaveAsButton(false), hiddenBackToOptionButton);
      } else {
         config.setLeftButtons(cancelButton, backToOptionButton, getUpdateButton(),
               getSaveAsButton(true), hiddenBackToOptionButton);
      }
   }

   private void configRightButtons(UserServiceDisplayConfigurator config) {
      // The process button is the default button but only runs checkBeforeProcess(); submission
      // goes through the hidden process button.
      UIButtonSpecJSAction processButton = new UIButtonSpecJSAction(getExecuteButtonLabel(), CHECK_BEFORE_PROCESS_JS);
      processButton.setDefaultButton(true);
      UIButtonSpecSubmit hiddenProcessButton = UIResourceUtil.newSubmitButton(config, null,
            context -> {
               setMappingStatusToStepContext(context);
               return DisplayStep.EventOutcome.PROCESSING;
            },
            HIDDEN_PROCESS_BUTTON_ID, "dint-hidden");

      List<UIButtonSpec> buttons = new ArrayList<>();
      // With simulation enabled the bar holds four buttons (hidden simulation, hidden process,
      // simulation, process); otherwise only the hidden and visible process buttons.
      if (enableSimulation()) {
         UIButtonSpec simulationButton = createSimulationButton();
         UIButtonSpecSubmit hiddenSimulationButton = UIResourceUtil.newSubmitButton(config, null,
               context -> {
                  setMappingStatusToStepContext(context);
                  return DisplayStep.EventOutcome.SIMULATION_OPTION;
               },
               HIDDEN_SIMULATION_BUTTON_ID, "dint-hidden");
         buttons.addAll(Arrays.asList(hiddenSimulationButton, hiddenProcessButton, simulationButton, processButton));
      } else {
         buttons.addAll(Arrays.asList(hiddenProcessButton, processButton));
      }

      // The list is converted to an array because setRightButtons takes buttons as varargs.
      config.setRightButtons(buttons.toArray(UIButtonSpec[]::new));
   }

   /**
    * Final, so subclasses and callers always get the handler passed to the constructor.
    */
   public final DataTransferServiceHandler<DataTransferOption> getServiceHandler() {
      return this.serviceHandler;
   }
   
   /**
    * Label of process button
    * @return The label
    */
   protected abstract UserMessage getExecuteButtonLabel();

   /**
    * Key of the form object whose value context receives datatype warnings and the backed-up
    * template UUID.
    */
   protected abstract ObjectKey getObjectKey();

   /**
    * Confirmation texts for the save and update dialogs, formatted with the writer's locale in
    * addGlobalJSVariables.
    */
   protected abstract UserMessage getSaveConfirmMessage();

   protected abstract UserMessage getUpdateConfirmMessage();
   
   @Override
   public final DisplayStep.EventOutcome getEventOutcome() {
      return DisplayStep.EventOutcome.MAPPING;
   }

   private void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) {
      // Global variables are written first, then the helper scripts, then callFirstJS_dint(), the
      // frame and the hidden inputs that the callbacks read on submit.
      addGlobalJSVariables(writer);
      UIResourceUtil.addJS(writer, "dialog-util.js", "session-storage-util.js", "graphical-mapping/table-mapping.js");
      writer.addJS("callFirstJS_dint();");
      writeGraphicalMappingFrame(writer);
      UIFormUtil.addHiddenInput(writer, "GraphicalMappingData", GRAPHICAL_MAPPING_DATA_ID);
      UIFormUtil.addHiddenInput(writer, HIDDEN_MAPPING_CHANGED_STATUS_ID, HIDDEN_MAPPING_CHANGED_STATUS_ID);
      UIFormUtil.addHiddenInput(writer, HIDDEN_TEMPLATE_SAVED_OR_UPDATED_ID,
            HIDDEN_TEMPLATE_SAVED_OR_UPDATED_ID);
   }

   private void addGlobalJSVariables(UserServicePaneWriter writer) {
      // Each value is resolved with the writer's locale; the final toJSString call serialises
      // whatever has been set so far, so any new setter must come before it.
      globalVariables.setTemplateServiceUri(getUserTemplateUserServiceUri(writer));

      final Locale locale = writer.getLocale();
      globalVariables.setEmptyMappingTabMessage(getEmptyMappingTabMessage().formatMessage(locale));
      globalVariables.setErrorMappingTabsMessage(
            DintErrorMessages.get_Dint_Service_Mapping_MappingTabError().formatMessage(locale));
      globalVariables.setSourceOrTargetDeletedMessage(getSourceOrTargetDeletedMessage().formatMessage(locale));
      globalVariables.setEmptyLinkError(DintErrorMessages.get_Dint_Service_Mapping_EmptyLink().formatMessage(locale));
      
      globalVariables.setSaveConfirmMessage(getSaveConfirmMessage().formatMessage(locale));
      globalVariables.setUpdateConfirmMessage(getUpdateConfirmMessage().formatMessage(locale));
      
      globalVariables.setYesButtonLabel(
            DintInfoMessages.get_Dint_Service_Usertemplate_Confirm_OptionYes().formatMessage(locale));
      
      globalVariables.setNoButtonLabel(
            DintInfoMessages.get_Dint_Service_Usertemplate_Confirm_OptionNo().formatMessage(locale));
      
      globalVariables.setUserTemplateSaveErrorMessage(
            DintErrorMessages.get_Dint_Service_Usertemplate_Save_Error_SourceOrTargetTableDeleted()
            .formatMessage(locale));

      globalVariables.setMappingLostConfirmationMessage(DintInfoMessages.get_Dint_Service_Mapping_Confirm_Content().formatMessage(locale));
      globalVariables.setBackToOptionButtonLabel(DintInfoMessages.get_Dint_Service_Mapping_Confirm_BackToOption().formatMessage(locale));
      globalVariables.setCancelButtonLabel(DintInfoMessages.get_Dint_Service_Mapping_Confirm_BackToOption_Cancel().formatMessage(locale));
      
      globalVariables.setCloseButtonTooltip(DintInfoMessages.get_Dint_Addon_Ui_Button_Close_Label().formatMessage(locale));
      globalVariables.setUpdateTemplateFailedMessage(
            DintErrorMessages.get_Dint_Service_Usertemplate_UpdateFailBecauseOfSourceOrTargetTableDeleted()
            .formatMessage(locale));
      
      globalVariables.setEmptyFieldSaveTemplateMessage(
            DintErrorMessages.get_Dint_Service_Usertemplate_Save_EmptyField().formatMessage(locale));
      
      globalVariables.setEmptyFieldUpdateTemplateMessage(
            DintErrorMessages.get_Dint_Service_Usertemplate_Update_EmptyField().formatMessage(locale));
      
      // Save and update URLs for table templates come from MappingController, built against the
      // current writer.
      globalVariables.setDintSaveurl(MappingController.getSaveTableTemplateUrl(writer));
      globalVariables.setDintUpdateurl(MappingController.getUpdateTableTemplateUrl(writer));

      // Also carries values set during setupDisplay, such as the permission flag and the template
      // UUID.
      writer.addJS(TableMappingJSVariables.toJSString(globalVariables));
   }
   
   protected abstract UserMessage getSourceOrTargetDeletedMessage();
   protected abstract UserMessage getEmptyMappingTabMessage();

   private String getUserTemplateUserServiceUri(UserServicePaneWriter writer) {
      // Builds a sub-session URI for the template user service, selecting the dataset that
      // contains the current table.
      final UIHttpManagerComponent webComponent = writer.createWebComponentForSubSession();
      webComponent.setService(TemplateUserService.DECLARATION.getServiceKey());
      webComponent.selectInstanceOrOccurrence(table.getContainerAdaptation());
      return webComponent.getURIWithParameters();
   }

   private void writeGraphicalMappingFrame(UserServicePaneWriter writer) {
      final UIHttpManagerComponent webComponentForSubSession =
            writer.createWebComponentForSubSession();
      // Node scope and hidden view features let the iframe show only the graphical mapping service
      // for this dataset and table path.
      webComponentForSubSession.setScope(UIHttpManagerComponent.Scope.NODE);
      webComponentForSubSession.hideAllViewFeatures();
      webComponentForSubSession.setService(GraphicalMappingUserService.DECLARATION.getServiceKey());
      final Adaptation dataSet = table.getContainerAdaptation();
      // The dataset is selected by its home key and name, then the table by its path.
      webComponentForSubSession.select(dataSet.getHome().getKey(),
            dataSet.getAdaptationName(), table.getTablePath());
      writer.add("<iframe");
      // The frame starts hidden with an empty src; the script added below assigns the real URI
      // after the page loads it.
      writer.addSafeAttribute("style",
            "min-height: 100px; height: calc(100%); width: calc(100%); "
                  + "display: block; visibility: hidden;");
      writer.addSafeAttribute("id", GRAPHICAL_MAPPING_FRAME_ID);
      writer.addSafeAttribute("name", GRAPHICAL_MAPPING_FRAME_ID);
      writer.addSafeAttribute("frameborder", "0");
      writer.addSafeAttribute("src", "");
      writer.add("></iframe>");
      writer.addJS("document.getElementById('").addJS(GRAPHICAL_MAPPING_FRAME_ID)
            .addJS("').src = '").addJS(webComponentForSubSession.getURIWithParameters())
            .addJS("';");
   }

   private void setMappingStatusToStepContext(UserServiceEventContext context) {
      // Called by all three hidden submit callbacks. If the mapping JSON cannot be parsed, an
      // error is added and the step context is left unchanged, but the caller still returns its
      // outcome.
      Optional<GraphicalMappingDTO> mappingDTO = JsonUtil.createFromJson(
            context.getParameter("GraphicalMappingData"),
            GraphicalMappingDTO.class);
      if (mappingDTO.isEmpty()) {
         context.addError("Error getting mapping dto");
         return;
      }
      final boolean mappingChanged = Boolean.parseBoolean(
            context.getParameter(HIDDEN_MAPPING_CHANGED_STATUS_ID));

      // Reads the UUID stored in the session by setupDisplay; null means no current template, and
      // the mapping is simply handed over.
      String templateUuid = SessionParamObject.getUserTemplateUuid(context.getSession());
      boolean hasCurrentTemplate = templateUuid != null;
      if(!hasCurrentTemplate) {
         stepContext.onLeaveMappingStep(mappingDTO.get(), mappingChanged);
         return;
      }
      
      // Back-up template uuid
      context.getValueContext(getObjectKey(), UserServiceConstant.LOAD_USER_TEMPLATE_PATH)
            .setNewValue(templateUuid);
      // After writing the UUID into the template-load field, the saved-or-updated flag decides
      // whether the step context also refreshes the template from that UUID.
      boolean templateSavedOrUpdated = Boolean
            .parseBoolean(context.getParameter(HIDDEN_TEMPLATE_SAVED_OR_UPDATED_ID));

      // Check if current template saved or updated
      if (templateSavedOrUpdated) {
         // Passes the UUID so the step context can reload the template that was just saved or
         // updated.
         stepContext.onLeaveMappingStepAndRefreshTemplate(mappingDTO.get(), mappingChanged, templateUuid);
      } else {
         stepContext.onLeaveMappingStep(mappingDTO.get(), mappingChanged);
      }
   }

   private void setupHelpDocument(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
         UserServiceDisplayConfigurator config) {
      // Points contextual help at the documentation index for the current session.
      config.setURLForContextualHelp(LinksToDocumentation.DOCUMENTATION_INDEX.getURL(config, context.getSession() ));
   }

   protected void showWarningDatatype(UserServiceSetupDisplayContext<TableViewEntitySelection> context, ObjectKey objectKey, List<UserMessage> dataTypeWarningMessages) throws DataIntegrationException {
      // Each message is added to the value context of the given key; an empty list adds nothing.
      for(UserMessage message : dataTypeWarningMessages) {
         context.getValueContext(objectKey).addMessage(message);
      }
   }

   private UserServiceEventOutcome onHiddenBackToOptionClick(UserServiceEventContext context) {
     // Records the mapping first so the option step receives the current mapping state.
     setMappingStatusToStepContext(context);
     return DisplayStep.EventOutcome.OPTION;
   }
   
   private UIButtonSpecJSAction getSaveButton() {
      UIButtonSpecJSAction saveButtonSpec = new UIButtonSpecJSAction(
            DintInfoMessages.get_Dint_Service_Button_Save(), HANDLE_SAVE_TEMPLATE_REQUEST_JS);
      // The id lets page scripts reach this button; its script starts a save with the SAVE action.
      saveButtonSpec.setId(SAVE_TEMPLATE_BUTTON_ID);
      saveButtonSpec.setRelief(UIButtonRelief.EMBOSSED);
      return saveButtonSpec;
   }
   
   private UIButtonSpecJSAction getUpdateButton() {
      // Update uses its own script function, which takes no action argument, unlike save and
      // save-as.
      UIButtonSpecJSAction updateButtonSpec = new UIButtonSpecJSAction(
            DintInfoMessages.get_Dint_Service_Button_UpdateUserTemplate(), HANDLE_UPDATE_TEMPLATE_REQUEST_JS);
      updateButtonSpec.setRelief(UIButtonRelief.EMBOSSED);
      updateButtonSpec.setId(UPDATE_TEMPLATE_BUTTON_ID);
      return updateButtonSpec;
   }
   
   private UIButtonSpecJSAction getSaveAsButton(final boolean isDisplay) {
      UIButtonSpecJSAction saveAsButtonSpec = new UIButtonSpecJSAction(
            DintInfoMessages.get_Dint_Service_Button_SaveAs(), HANDLE_SAVE_AS_TEMPLATE_REQUEST_JS);
      saveAsButtonSpec.setId(SAVE_AS_TEMPLATE_BUTTON_ID);
      // When not displayed, the button is still created but carries the dint-hidden class, as in
      // the no-template layout.
      if (!isDisplay) {
         saveAsButtonSpec.setCssClass("dint-hidden");
      }
      saveAsButtonSpec.setRelief(UIButtonRelief.EMBOSSED);
      return saveAsButtonSpec;
   }

   protected final DataTransferOption getOption() {
      // Null until setupDisplay has obtained the option from the handler.
      return this.option;
   }
}
