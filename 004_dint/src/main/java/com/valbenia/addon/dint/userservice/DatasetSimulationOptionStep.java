/*
 * Renders the simulation settings form and a button bar, and routes each submit to a next step
 * through an EventOutcome. The import button works in two passes: onProcessButtonClick sets
 * isConfirm and returns null so this step is drawn again; setupDisplay then builds the mapping
 * JSON and the template without mapping; writeContent emits a client-side confirm through
 * TemplateJsComponent and clears the flag. Subclasses supply the dataset, the object key, the
 * mappings and the confirm wording, while the step context carries the template flags shared with
 * the other steps.
 */
package com.valbenia.addon.dint.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.JsonUtil;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateServiceHandler;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.common.widgets.simulation.UISimulationCustomizeWidgetFactory;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.dint.userservice.jscomponent.TemplateJsComponent;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.Objects;

/**
 * Step of a dataset import where the user sets how the simulation runs (whether to report
 * non-blocking constraints, when to stop) before simulating. From here the user can also go back
 * to the options, open the mapping or run the import; running it asks first whether to save or
 * update the template, as the option step does.
 */
public abstract class DatasetSimulationOptionStep<E extends EntitySelection> implements DisplayStep<E>
{
    /**
     * Submitted by the run-simulation button of the customize widget.
     */
    private static final String HIDDEN_SIMULATION_BUTTON_ID = TableSimulationOptionStep.HIDDEN_SIMULATION_BUTTON_ID;

    /**
     * Its handler returns PROCESSING directly, so a submit by this id skips onProcessButtonClick
     * and its confirm check. The text equals the table step's id.
     */
    private static final String HIDDEN_PROCESS_BUTTON_ID = "hiddenProcessButton_dint";

    /**
     * Shared with the other steps of the import; read here for the mapping, the template uuid and
     * the save and update flags.
     */
    private final DatasetStepContext stepContext;

    /**
     * Its result is cleared before each new simulation run.
     */
    private final SimulationContext simulationContext;

    /**
     * Set only by onProcessButtonClick when a confirm is needed, and cleared by writeConfirm on
     * the next render, so the confirm shows once.
     */
    private boolean isConfirm;

    /**
     * Rebuilt in setupDisplay only while isConfirm is set; otherwise it keeps the value from the
     * last confirm.
     */
    private UserTemplate nonMappingTemplate;

    /**
     * Empty when the mapping could not be built or converted.
     */
    private String jsonMapping;

    protected DatasetSimulationOptionStep(final DatasetStepContext stepContext, final SimulationContext simulationContext)
    {
        this.stepContext = Objects.requireNonNull(stepContext);
        this.simulationContext = Objects.requireNonNull(simulationContext);
    }

    protected abstract void setObjectKey(UserServicePaneWriter writer);

    protected abstract Adaptation getDatasetAdaptation();

    /**
     * Fallback used when no mapping is being edited and the template's mapping is not in use;
     * createJsonMapping reports its exception instead of throwing it.
     */
    protected abstract DatasetMappingDTO createDefaultMappingWithLink(UserServiceSetupDisplayContext<E> context)
            throws DataIntegrationException;

    /**
     * Called only when no mapping is being edited and the template mapping is in use, with the
     * uuid held by the step context.
     */
    protected abstract DatasetMappingDTO loadTemplateMapping(UserServiceSetupDisplayContext<E> context, String templateUuid)
            throws DataIntegrationException;

    /**
     * writeConfirm passes true for the save confirm and false for the update confirm.
     */
    protected abstract UserMessage getConfirmQuestion(boolean isSave);

    protected abstract UserTemplate createTemplateNotIncludeMapping(UserServiceSetupDisplayContext<E> context);

    @Override
    public final EventOutcome getEventOutcome()
    {
        return EventOutcome.SIMULATION_OPTION;
    }

    @Override
    public final void setupDisplay(final UserServiceSetupDisplayContext<E> context, final UserServiceDisplayConfigurator config)
    {
        setURLForContextualHelp(context, config);

        // Both values serve only writeConfirm, which runs later inside the content callback and
        // has no setup context, so they must be built here.
        if (isConfirm)
        {
            jsonMapping = createJsonMapping(context);
            nonMappingTemplate = createTemplateNotIncludeMapping(context);
        }

        configButtons(config);

        // The framework writes the pane later; writeContent reads isConfirm at that point, so the
        // flag must still be set now.
        config.setContent(this::writeContent);
    }

    /**
     * Same precedence as the option step: the mapping being edited, then the template's, then the
     * default one.
     */
    private String createJsonMapping(final UserServiceSetupDisplayContext<E> context)
    {
        try
        {
            final DatasetMappingDTO mappingDTO;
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
            // An empty result from the converter becomes an empty string, the same as the failure
            // result below.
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

    private void writeContent(final UserServicePaneContext context, final UserServicePaneWriter writer)
    {
        // Loads the dataset script; the table step loads its own script instead.
        UIResourceUtil.addJS(writer, "dialog-util.js", "dataset_option_step.js");
        setObjectKey(writer);

        writer.startTableFormRow();
        writer.addFormRow(UserServiceConstant.SIMULATION.SKIP_REPORT_FOR_NON_BLOCKING_CONSTRAINT);

        writer.startFormRow(UserServiceConstant.SIMULATION.SIMULATION_STOPPED);
        // The widget gets the stop field, its error and warning sub-paths, and the choices keyed 0
        // to 3 from the map the table step builds.
        final UISimulationCustomizeWidgetFactory factory = new UISimulationCustomizeWidgetFactory(Path.SELF,
                UserServiceConstant.SIMULATION.SIMULATION_STOPPED, UserServiceConstant.SIMULATION.SIMULATION_STOPPED_ERROR.PATH,
                UserServiceConstant.SIMULATION.SIMULATION_STOPPED_WARNING.PATH, TableSimulationOptionStep.getSimulationStoppedOptions(writer.getLocale()));
        writer.addWidget(writer.newCustomWidget(UserServiceConstant.SIMULATION.SIMULATION_STOPPED, factory));
        writer.endFormRow();
        writer.endTableFormRow();

        // The confirm is written last, after the form, and only while isConfirm is set.
        writeConfirm(writer);
    }

    private void writeConfirm(final UserServicePaneWriter writer)
    {
        if (!isConfirm)
        {
            return;
        }
        // Cleared before anything is emitted, so a later redraw of this step shows only the form.
        isConfirm = false;

        final TemplateJsComponent templateJsComponent = TemplateJsComponent.getDatasetLevelInstance(getDatasetAdaptation(), writer);
        // Names of script functions handed to the component; "process" fills two of the callback
        // positions of each confirm.
        final String processJs = "process";
        final String showResultJs = "showTemplateResult";
        // Save and update are checked separately; if both flags are set, both confirms are added
        // before finishSetup.
        if (stepContext.isRequiredSaveTemplate())
        {
            templateJsComponent.addTemplateSavingConfirm(getConfirmQuestion(true), nonMappingTemplate, jsonMapping,
                    processJs, showResultJs, processJs);
        }
        if (stepContext.isRequiredUpdateTemplate())
        {
            templateJsComponent.addTemplateUpdatingConfirm(getConfirmQuestion(false), nonMappingTemplate, jsonMapping,
                    stepContext.getTemplateUuid(), processJs, showResultJs, processJs);
        }
        // Setup is finished only after every confirm has been added, and the confirm is shown
        // last.
        templateJsComponent.finishSetup();
        templateJsComponent.callShowConfirm();
    }

    private void configButtons(final UserServiceDisplayConfigurator config)
    {
        // While a save or update is pending, leaving the step asks the user first.
        if (stepContext.isRequiredSaveTemplate() || stepContext.isRequiredUpdateTemplate())
        {
            config.setAlwaysConfirmLeaveEnabled(true);
        }

        final UIButtonSpecNavigation cancelButton = UIResourceUtil.newCancelButton(config);
        // The back and mapping buttons only return an outcome and change no state in this step.
        final UIButtonSpecSubmit backButton = config.newSubmitButton(DintInfoMessages.get_Dint_Service_Button_Option(),
                context -> EventOutcome.OPTION);
        backButton.setRelief(UIButtonRelief.EMBOSSED);
        config.setLeftButtons(cancelButton, backButton);

        // The hidden buttons have empty labels and the dint-hidden class; they are meant to be
        // submitted by id.
        final UIButtonSpecSubmit hiddenSimulationButton = config.newSubmitButton("", this::onSimulationButtonClick);
        hiddenSimulationButton.setId(HIDDEN_SIMULATION_BUTTON_ID);
        hiddenSimulationButton.setCssClass("dint-hidden");

        final UIButtonSpecSubmit hiddenProcessButton = config.newSubmitButton("", context -> EventOutcome.PROCESSING);
        hiddenProcessButton.setId(HIDDEN_PROCESS_BUTTON_ID);
        hiddenProcessButton.setCssClass("dint-hidden");

        final UIButtonSpecSubmit mappingButton = config.newSubmitButton(DintInfoMessages.get_Dint_Service_Button_MapAndSimulate(),
                context -> EventOutcome.MAPPING);
        mappingButton.setRelief(UIButtonRelief.EMBOSSED);

        final UIButtonSpecSubmit processButton = config.newSubmitButton(DintInfoMessages.get_Dint_Service_Button_Import(),
                this::onProcessButtonClick);
        processButton.setDefaultButton(true);

        // The two hidden buttons come first in the right-hand bar, then the mapping button and the
        // default import button.
        config.setRightButtons(hiddenProcessButton, hiddenSimulationButton, mappingButton, processButton);
    }

    private UserServiceEventOutcome onSimulationButtonClick(final UserServiceEventContext context)
    {
        // Old results are cleared so that the processing step starts from nothing.
        simulationContext.resetResult();
        return EventOutcome.SIMULATION_PROCESSING;
    }

    private UserServiceEventOutcome onProcessButtonClick(final UserServiceEventContext context)
    {
        // With no template there is nothing to check, so permission is assumed.
        boolean hasModifyPermission = true;
        // The uuid comes from the step context here; the table step asks its subclass instead.
        final String templateUuid = stepContext.hasTemplate() ? stepContext.getTemplateUuid() : null;
        if (Objects.nonNull(templateUuid))
        {
            hasModifyPermission = new UserTemplateServiceHandler(context.getSession()).hasModifyPermission(templateUuid);
        }
        // The import runs at once when nothing is pending or when the user may not modify the
        // template; for example, a pending update on a template the user cannot modify skips the
        // confirm.
        if ((!stepContext.isRequiredSaveTemplate() && !stepContext.isRequiredUpdateTemplate()) || !hasModifyPermission)
        {
            return EventOutcome.PROCESSING;
        }
        // Returning null keeps this step, so setupDisplay runs again with the flag set and builds
        // the confirm, and the confirm's script callbacks take it from there.
        isConfirm = true;
        return null;
    }
}
