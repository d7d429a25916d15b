/*
 * Runs the option step of a table-level data transfer service, with subclasses supplying how
 * option values are read, compared and filled in from a user template. Every display goes through
 * setupDisplay. The first display also runs the subclass's initial setup and can apply a template
 * chosen by name. Each display rebuilds the template selector and the buttons, and each button
 * returns an EventOutcome that picks the next step. The process button can instead set a confirm
 * flag. The next display then builds the mapping JSON and a template without mapping, and
 * writeContent turns them into a save-or-update template dialog. Mapping and template state is
 * shared with the injected TableStepContext.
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
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.help.LinksToDocumentation;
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
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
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

public abstract class TableOptionStep implements DisplayStep<TableViewEntitySelection>,
        TemplateStep<TableViewEntitySelection>
{

    /**
     * Id of the hidden submit button that returns PROCESSING, so page script can start processing
     * without the visible process button.
     */
    private static final String HIDDEN_PROCESS_BUTTON_ID = "hiddenProcessButton_dint";

    /**
     * Id of the hidden submit button that only returns OPTION, which makes this step display again
     * with the submitted values.
     */
    public static final String HIDDEN_RELOAD_BUTTON_ID = "dint_reload_option_button_id";

    /**
     * Id of the hidden submit button that clears the mapping held in the step context before
     * showing this step again.
     */
    public static final String HIDDEN_MAPPING_RESETTING_RELOAD_BUTTON_ID = "HIDDEN_MAPPING_RESETTING_RELOAD_BUTTON_ID_dint";

    /**
     * Set only when handleInitialTemplate finds the named template and the user may use it.
     * Together with initialTemplateName, it makes the selector read-only.
     */
    private String initialTemplateId;
    private String initialTemplateName;
    /**
     * True until the end of the first setupDisplay, so initial setup and the initial template run
     * only once.
     */
    private boolean initialStatus = true;
    private UserTemplateDisplay userTemplateDisplay;
    private Session session;
    /**
     * Set by onProcessButtonClick and cleared by writeContent, so the confirm dialog appears on a
     * single display after each process click.
     */
    private boolean isConfirm;
    /**
     * Filled by setupDisplay only while the confirm flag is set. It keeps its previous value, null
     * at first, if building it fails.
     */
    private UserTemplate nonMappingTemplate;
    private String jsonMapping;

    private final TableStepContext stepContext;

    /**
     * A null context fails here with NullPointerException rather than later inside a button
     * callback.
     */
    protected TableOptionStep(final TableStepContext stepContext)
    {
        this.stepContext = Objects.requireNonNull(stepContext);
    }

    @Override
    public final EventOutcome getEventOutcome()
    {
        return EventOutcome.OPTION;
    }

    protected abstract void specificSetup(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
            UserServiceDisplayConfigurator config);

    /**
     * Looked up by name for the initial template. An empty result makes handleInitialTemplate
     * report an error and leave the options unchanged.
     */
    protected abstract Optional<UserTemplate> getUserTemplate(String templateName);

    /**
     * onLoadTemplateClick treats an empty value the same as null, meaning no template selected.
     */
    protected abstract String getTemplateUuid(UserServiceObjectContext context);

    protected abstract void resetValueContext(UserServiceEventContext context);

    protected abstract void updateOptionsFromUserTemplate(UserServiceObjectContextForInputValidation context, UserTemplate templateDTO);

    protected abstract boolean isStructureOptionsChanged(UserServiceEventContext context, UserTemplate templateDTO);

    protected abstract void revertMappingAffectingOption(UserServiceEventContext context);

    // Update the Mapping Affecting Options
    protected abstract void getMappingAffectingOption(UserServiceObjectContext context);

    // Determine whether or not mapping affecting options are changed
    protected abstract boolean isMappingAffectingOptionChanged(UserServiceEventContext context);

    protected abstract boolean isDefaultOptionChanged(UserServiceEventContext context);

    protected abstract boolean isTemplateOptionChanged(UserServiceEventContext context, String templateUuid);

    protected abstract GraphicalMappingDTO createDefaultMappingWithLink(UserServiceSetupDisplayContext<TableViewEntitySelection> context)
            throws DataIntegrationException;

    protected abstract GraphicalMappingDTO loadTemplateMapping(UserServiceSetupDisplayContext<TableViewEntitySelection> context, String templateUuid)
            throws DataIntegrationException;

    protected abstract List<UserTemplate> getUserTemplates(UserServiceSetupDisplayContext<TableViewEntitySelection> context);

    /**
     * Null until the first setupDisplay reaches the point where the selector is built.
     */
    protected final UserTemplateDisplay getUserTemplateDisplay()
    {
        return userTemplateDisplay;
    }

    protected final Session getSession()
    {
        return session;
    }

    /**
     * The script files are written on every display. The confirm dialog is added only after a
     * process click that needs a template save or update. The flag is cleared first so a later
     * redisplay does not ask again.
     */
    protected void writeContent(final UserServicePaneContext context, final UserServicePaneWriter writer)
    {
        writeJS(writer);
        if (!isConfirm)
        {
            return;
        }

        isConfirm = false;

        final var templateJsComponent = TemplateJsComponent.getTableLevelInstance(
                getDatasetAdaptation(), writer);

        // The same "process" callback name is passed in two positions, so processing continues
        // after the dialog in either case.
        final var processJs = "process";
        final var showResultJs = "showTemplateResult";
        if (stepContext.isRequiredSaveTemplate())
        {
            // Saving and updating are checked separately. If the step context requires both, both
            // confirmations are added to the same component.
            templateJsComponent.addTemplateSavingConfirm(getConfirmQuestion(true), nonMappingTemplate, jsonMapping,
                    processJs, showResultJs, processJs);
        }
        if (stepContext.isRequiredUpdateTemplate())
        {
            templateJsComponent.addTemplateUpdatingConfirm(getConfirmQuestion(false), nonMappingTemplate, jsonMapping,
                    stepContext.getTemplateUuid(),
                    processJs, showResultJs, processJs);
        }

        // The component is finished before the dialog is shown.
        templateJsComponent.finishSetup();

        templateJsComponent.callShowConfirm();
    }

    /**
     * Relies on the template selector already existing. setupDisplay builds it before registering
     * writeContent, so this holds whenever the pane is written.
     */
    protected void writeJS(UserServicePaneWriter writer)
    {
        UIResourceUtil.addJS(writer, "dialog-util.js",
                "session-storage-util.js", "table_option_step.js");

        userTemplateDisplay.writeJS(writer);
    }

    @Override
    public final void setupDisplay(final UserServiceSetupDisplayContext<TableViewEntitySelection> context, UserServiceDisplayConfigurator config)
    {
        // The session is stored first, because getSession and the subclass setup run during this
        // display.
        session = context.getSession();
        config.setURLForContextualHelp(LinksToDocumentation.DOCUMENTATION_INDEX.getURL(config, session));

        specificSetup(context, config);

        if (initialStatus)
        {
            setupInitial(context);

            // Takes the first snapshot of the options that affect the mapping. Later change checks
            // compare against it.
            getMappingAffectingOption(context);
        }

        // A name passed through setInitialTemplateName is applied only on the first display, after
        // the defaults from setupInitial, so the template values win.
        if (initialStatus && !AddonStringUtils.isEmpty(initialTemplateName))
        {
            handleInitialTemplate(context);
        }

        if (isConfirm)
        {
            // The confirm data is computed here, while a setup context is available, because
            // writeContent only receives a pane context.
            jsonMapping = createJsonMapping(context);
            try
            {
                nonMappingTemplate = createTemplateNotIncludeMapping(context);
            } catch (DataIntegrationException ex)
            {
                // The failure is shown to the user and logged, and processing of the display
                // continues. The dialog then uses the previous nonMappingTemplate.
                context.addMessage(UserMessage.createError(ex.getMessage()));
                DintLogger.getLoggingCategory().error(UserMessage.createError(ex.getMessage()), ex);
            }
        }

        // Rebuilt on every display from the current template list. This must happen before
        // configButtons, which takes the hidden load button id from it.
        userTemplateDisplay = new UserTemplateDisplay(getUserTemplates(context));

        configButtons(config);

        config.setContent(this::writeContent);

        initialStatus = false;
    }

    /**
     * Picks the mapping source in a fixed order: a mapping already held by the step context, then
     * the loaded template's mapping, then a default mapping. Any failure is reported on the
     * context and yields "", as does an empty conversion result.
     */
    private String createJsonMapping(UserServiceSetupDisplayContext<TableViewEntitySelection> context)
    {
        GraphicalMappingDTO mappingDTO = null;
        try
        {
            if (stepContext.hasMappingDTO())
            {
                mappingDTO = stepContext.getMappingDTO();
            } else if (stepContext.isUseTemplateMapping())
            {
                mappingDTO = loadTemplateMapping(context, stepContext.getTemplateUuid());
            } else
            {
                mappingDTO = createDefaultMappingWithLink(context);
            }
            return JsonUtil.convertToJson(mappingDTO).orElse("");
        } catch (DataIntegrationException ex)
        {
            DintLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
            context.addMessage(ex.getUserMessage());
        } catch (Exception ex)
        {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addError(ex.getMessage());
        }

        return "";
    }

    protected abstract void setupInitial(final UserServiceSetupDisplayContext<TableViewEntitySelection> context);

    /**
     * Each failure path (unknown name or no access) adds a message and returns before
     * initialTemplateId is set, so the selector stays editable. On success the options are filled
     * from the template, the mapping snapshot is retaken, and the step context records the
     * template.
     */
    private void handleInitialTemplate(final UserServiceSetupDisplayContext<TableViewEntitySelection> context)
    {
        final var initialTemplateOp = getUserTemplate(initialTemplateName);

        if (initialTemplateOp.isEmpty())
        {
            context.addMessage(DintErrorMessages.get_Dint_Service_Template_CannotFindTemplate(initialTemplateName));
            return;
        }

        final var initialTemplate = initialTemplateOp.get();

        final var templateServiceHandler = new UserTemplateServiceHandler(context.getSession());

        if (!templateServiceHandler.isAccess(initialTemplate))
        {
            context.addMessage(DintErrorMessages.get_Dint_Service_Template_UserHasnotPermissionUseTemplate(initialTemplateName));
            return;
        }

        initialTemplateId = initialTemplate.getUuid();

        updateOptionsFromUserTemplate(context, initialTemplate);

        getMappingAffectingOption(context);

        stepContext.onLoadTemplate(initialTemplateId);

    }

    private void configButtons(final UserServiceDisplayConfigurator config)
    {
        // When a template still has to be saved or updated, leaving the page always asks for
        // confirmation.
        if (stepContext.isRequiredSaveTemplate() || stepContext.isRequiredUpdateTemplate())
        {
            config.setAlwaysConfirmLeaveEnabled(true);
        }

        final var cancelButton = UIResourceUtil.newCancelButton(config);
        final var hiddenReloadButton = configHiddenReloadButton(config);

        final var hiddenMappingResettingReloadButton = configHiddenMappingResettingReloadButton(config);

        // The two hidden reload buttons share the visible cancel button's left group. Their CSS
        // class keeps them out of sight.
        config.setLeftButtons(new UIButtonSpec[] { cancelButton, hiddenReloadButton, hiddenMappingResettingReloadButton });

        configRightButtons(config);
    }

    private void configRightButtons(final UserServiceDisplayConfigurator config)
    {
        // The right group's order is hidden process, hidden load, simulation, mapping, then
        // process.
        final var mappingButton = configMappingButton(config);
        final var processButton = configProcessButton(config);
        final var simulationButton = configSimulationButton(config);

        // invisible button fired by js action
        final var hiddenLoadTemplateButton = configHiddenLoadTemplateButton(config);
        // invisible button to trigger the process
        final var hiddenProcessButton = configHiddenProcessButton(config);

        config.setRightButtons(new UIButtonSpec[] { hiddenProcessButton, hiddenLoadTemplateButton,
                simulationButton, mappingButton, processButton });
    }

    private UIButtonSpecNavigation configHiddenReloadButton(final UserServiceDisplayConfigurator config)
    {
        // Empty label, because this button is only meant to be found by its id and never seen.
        final var hiddenButton = config.newSubmitButton("", context -> EventOutcome.OPTION);
        hiddenButton.setId(HIDDEN_RELOAD_BUTTON_ID);
        hiddenButton.setCssClass("dint-hidden");
        return hiddenButton;
    }

    private UIButtonSpecNavigation configHiddenMappingResettingReloadButton(final UserServiceDisplayConfigurator config)
    {
        final var hiddenButton = config.newSubmitButton("", context -> {
            // The mapping is cleared and marked unchanged before returning, so the redisplay
            // builds from the current options.
            stepContext.resetMapping();
            stepContext.setMappingChanged(false);
            return EventOutcome.OPTION;
        });
        hiddenButton.setId(HIDDEN_MAPPING_RESETTING_RELOAD_BUTTON_ID);
        hiddenButton.setCssClass("dint-hidden");
        return hiddenButton;
    }

    // Name of the JS function that reloads the option step
    protected final String getReloadJS()
    {
        return "dint_reloadOption";
    }

    private final UIButtonSpecSubmit configHiddenProcessButton(final UserServiceDisplayConfigurator config)
    {
        final var button = config.newSubmitButton("", context -> EventOutcome.PROCESSING);
        button.setId(HIDDEN_PROCESS_BUTTON_ID);
        button.setCssClass("dint-hidden");
        return button;
    }

    private UIButtonSpecNavigation configHiddenLoadTemplateButton(final UserServiceDisplayConfigurator config)
    {
        // The button is disabled, kept out of tab focus and skips the leave prompt. Users cannot
        // reach it, while the selector's script finds it by the id shared with the template
        // display.
        final var button = config.newActionButton("", this::onLoadTemplateClick);
        button.setExcludedFromTabFocus(true);
        button.setId(userTemplateDisplay.getLoadUserTemplateButtonId());
        button.setCssClass("dint-hidden");
        button.setDisabled(true);
        button.setAskBeforeLeavingModifiedForm(false);
        return button;
    }

    /**
     * An empty or missing uuid resets the options, and any other uuid fills them from the loaded
     * template. Either way the step context is told about the new choice and the mapping snapshot
     * is retaken, so loading a template does not count as a user change. Returns OPTION to
     * redisplay.
     */
    private UserServiceEventOutcome onLoadTemplateClick(final UserServiceEventContext context)
    {
        var templateUuid = getTemplateUuid(context);
        templateUuid = AddonStringUtils.isEmpty(templateUuid) ? null : templateUuid;

        if (Objects.isNull(templateUuid))
        {
            resetValueContext(context);
        } else
        {
            updateOptionsFromUserTemplate(context, UserTemplateLoader.load(templateUuid));
        }

        stepContext.onLoadTemplate(templateUuid);

        getMappingAffectingOption(context);

        return EventOutcome.OPTION;
    }

    protected abstract UserMessage getProcessButtonLabel();

    private final UIButtonSpecSubmit configProcessButton(final UserServiceDisplayConfigurator config)
    {
        final var button = config.newSubmitButton(getProcessButtonLabel(), this::onProcessButtonClick);

        button.setDefaultButton(true);

        return button;
    }

    private UserServiceEventOutcome onProcessButtonClick(final UserServiceEventContext context)
    {
        // Records option changes first, as the other step buttons do. Its returned outcome is
        // ignored here.
        onStepChangingButtonClick(context, EventOutcome.PROCESSING);

        final var templateServiceHandler = new UserTemplateServiceHandler(context.getSession());
        var hasModifyPermission = true;
        // Without a template uuid there is nothing to check, so modify permission is assumed.
        if (Objects.nonNull(getTemplateUuid(context)))
        {
            hasModifyPermission = templateServiceHandler.hasModifyPermission(getTemplateUuid(context));
        }

        // Processing starts directly when no save or update is pending, or when the user may not
        // modify the template. Example: update required but hasModifyPermission false gives
        // PROCESSING with no dialog.
        if ((!stepContext.isRequiredSaveTemplate() && !stepContext.isRequiredUpdateTemplate()) || !hasModifyPermission)
        {
            // no need to prompt for the TEMPLATE CREATION/UPDATION
            return EventOutcome.PROCESSING;
        }

        isConfirm = true;

        // No outcome is returned. The next display sees the confirm flag and shows the dialog,
        // which then submits to processing.
        return null;
    }

    private final UIButtonSpecSubmit configMappingButton(final UserServiceDisplayConfigurator config)
    {
        final var mappingButton = config.newSubmitButton(DintInfoMessages.get_Dint_Service_Button_MapAndSimulate(),
                context -> onStepChangingButtonClick(context, EventOutcome.MAPPING));

        mappingButton.setRelief(UIButtonRelief.EMBOSSED);

        mappingButton.setId("dintMappingButonId");

        return mappingButton;
    }

    protected final void writeUserTemplateDisplay(final UserServicePaneWriter writer, final Path dataPath)
    {
        // Read-only only when a name was given and handleInitialTemplate resolved it. A name that
        // failed lookup or access still gives the editable selector.
        final var initialTemplateValid = !AddonStringUtils.isEmpty(initialTemplateName)
                && !AddonStringUtils.isEmpty(initialTemplateId);

        if (initialTemplateValid)
        {
            userTemplateDisplay.writeReadOnlyContent(writer, initialTemplateId, dataPath);
        } else
        {
            userTemplateDisplay.writeContent(writer, dataPath);
        }
    }

    /**
     * Overridable. By default the button is created both disabled and hidden.
     */
    protected UIButtonSpecSubmit configSimulationButton(final UserServiceDisplayConfigurator config)
    {
        final var simulationButton = config.newSubmitButton(DintInfoMessages.get_Dint_Service_Button_Simulation(),
                context -> onStepChangingButtonClick(context, EventOutcome.SIMULATION_OPTION));

        simulationButton.setRelief(UIButtonRelief.EMBOSSED);
        simulationButton.setDisabled(true);
        simulationButton.setCssClass("dint-hidden");
        return simulationButton;
    }

    private UserServiceEventOutcome onStepChangingButtonClick(final UserServiceEventContext context, final EventOutcome nextStep)
    {
        // Template changes are checked only when the step context holds a template. Otherwise this
        // flag is false.
        final boolean templateOptionChanged = stepContext.hasTemplate()
                && isTemplateOptionChanged(context, stepContext.getTemplateUuid());

        final boolean defaultOptionChanged = isDefaultOptionChanged(context);

        final boolean mappingAffectingOptionChanged = isMappingAffectingOptionChanged(context);

        // All three change flags are computed from the submitted values before the snapshot below
        // is retaken. Reversing the order would make the mapping-affecting change always read
        // false.
        stepContext.onSwitchSteps(defaultOptionChanged, templateOptionChanged, mappingAffectingOptionChanged);

        getMappingAffectingOption(context);

        return nextStep;
    }

    protected abstract Adaptation getDatasetAdaptation();

    protected abstract UserTemplate createTemplateNotIncludeMapping(UserServiceObjectContext context) throws DataIntegrationException;

    @Override
    public final void setInitialTemplateName(final String templateName)
    {
        initialTemplateName = templateName;
    }

    /**
     * True when the step context holds either an explicit mapping or a template.
     */
    public final boolean hasTemplateOrMappingDTO()
    {
        return stepContext.hasMappingDTO() || stepContext.hasTemplate();
    }

    protected abstract UserMessage getConfirmQuestion(boolean isSaving);

}
