/*
 * Runs a multi-step CSV import into a dataset as a user service, declared both for direct launch
 * on a dataset and for use in workflows and perspectives. setupBeanDisplay builds the shared state
 * once: a result holder, a step context, three handlers and the two processing steps that need the
 * setup context, and then hands the builder to ImportCSVDatasetOptionConfiguration.
 * getDisplaySteps then builds the remaining steps around those same objects and returns all six in
 * one list. Because getDisplaySteps reads fields assigned in setupBeanDisplay, it relies on setup
 * having run first.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.csv;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.ImportDatasetStepContext;
import com.valbenia.addon.dint.userservice.SimulationContext;
import com.valbenia.addon.dint.userservice.UserServiceDeclarationBuilder;
import com.valbenia.addon.dint.userservice.dataset_common.DatasetTransferService;
import com.valbenia.addon.dint.userservice.dataset_common.ProcessingResultHolder;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetTemplateHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.step.ImportCSVDatasetMappingStep;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.step.ImportCSVDatasetOptionStep;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.step.ImportCSVDatasetProcessingStep;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.step.ImportCSVDatasetResultStep;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.step.ImportCSVDatasetSimulationOptionStep;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.step.ImportCSVDatasetSimulationProcessingStep;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

import java.util.Arrays;
import java.util.List;

/**
 * Imports a CSV file into the tables of a dataset.
 */
public final class ImportCSVDatasetUserService extends DatasetTransferService {

    /**
     * This user service can be launched from a dataset
     */
    public static final UserServiceDeclaration<DatasetEntitySelection, ActivationContextOnDataset>
            DECLARATION = UserServiceDeclarationBuilder.onDataset("ImportCSVDataSet", ImportCSVDatasetUserService::new)
            .withLabel(DintInfoMessages.get_Dint_Service_ImportCSV_Label())
            .withDesc(DintInfoMessages.get_Dint_Service_Dataset_ImportCSV_Description())
            .activateForAllDataspaces()
            .build();

    /**
     * This user service can be launched from workflows and perspectives
     */
    public static final UserServiceDeclaration<DatasetEntitySelection, ActivationContextOnDataset>
            WEB_COMP_DECLARATION = decorateForWorkflowsAndPerspectives(
                    UserServiceDeclarationBuilder.onDataset("ImportCSVMultipleTables", ImportCSVDatasetUserService::new)
                            .withLabel(DintInfoMessages.get_Dint_Service_Workflow_ImportCSV_Dataset_Label())
                            .withDesc(DintInfoMessages.get_Dint_Service_Dataset_ImportCSV_MultipleTables_Description())
                            .activateForAllDataspaces(),
                    ServiceType.IMPORT,
                    DintInfoMessages.get_Dint_Service_Workflow_Dataset_Import_Template_Description())
            .build();


    /**
     * The same holder instance goes to processingHandler here and to the result step in
     * getDisplaySteps.
     */
    private ProcessingResultHolder resultHolder;
    /**
     * Built in setupBeanDisplay because it needs the setup context, unlike the option, mapping and
     * result steps, which are built in getDisplaySteps.
     */
    private ImportCSVDatasetProcessingStep processingStep;
    private ImportCSVDatasetMappingDTOHandler mappingDTOHandler;
    private ImportCSVDatasetBaseHandler baseHandler;
    private ImportCSVDatasetProcessingHandler processingHandler;

    /**
     * One SimulationContext is shared by the option step, the simulation option step and the
     * simulation processing step.
     */
    private SimulationContext simulationContext;
    private ImportCSVDatasetSimulationProcessingStep simulationProcessingStep;

    /**
     * Given to every step, so they all work on the same ImportDatasetStepContext.
     */
    private ImportDatasetStepContext stepContext;

    @Override
    protected List<DisplayStep<DatasetEntitySelection>> getDisplaySteps() {
        // Each call builds a new template handler and new option, mapping, simulation option and
        // result steps, but reuses the handlers, processing steps and contexts from setup; those
        // fields are null if setup has not run.
        Adaptation dataset = getEntitySelection().getDataset();
        Session session = getSession();
        ImportCSVDatasetTemplateHandler templateHandler;
        templateHandler = new ImportCSVDatasetTemplateHandler(dataset, session, null, baseHandler, mappingDTOHandler, processingHandler);
        ImportCSVDatasetResultStep resultPage = new ImportCSVDatasetResultStep(resultHolder, stepContext);
        ImportCSVDatasetMappingStep mappingPage = new ImportCSVDatasetMappingStep(stepContext, mappingDTOHandler, templateHandler);
        ImportCSVDatasetOptionStep optionStep = new ImportCSVDatasetOptionStep(stepContext, templateHandler, simulationContext);
        ImportCSVDatasetSimulationOptionStep simulationOptionStep = new ImportCSVDatasetSimulationOptionStep(stepContext, templateHandler, simulationContext);
        // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add or
        // remove steps.
        return Arrays.asList(optionStep, mappingPage, processingStep, simulationOptionStep, simulationProcessingStep, resultPage);
    }

    @Override
    protected ServiceKey getServiceKey() {
        // Returns the key of DECLARATION, even for instances created through WEB_COMP_DECLARATION.
        return DECLARATION.getServiceKey();
    }

    @Override
    protected void setupBeanDisplay(UserServiceSetupObjectContext<DatasetEntitySelection> setupContext, UserServiceObjectContextBuilder contextBuilder) {
        Session session = setupContext.getSession();
        Adaptation dataset = setupContext.getEntitySelection().getDataset();

        // Created before the handlers and steps below, which receive these same instances.
        resultHolder = new ProcessingResultHolder();
        stepContext = new ImportDatasetStepContext();

        // baseHandler has to exist before mappingDTOHandler, which takes it as a constructor
        // argument.
        baseHandler = new ImportCSVDatasetBaseHandler(session, dataset);
        processingHandler = new ImportCSVDatasetProcessingHandler(dataset, session, resultHolder);
        mappingDTOHandler = new ImportCSVDatasetMappingDTOHandler(session, dataset, baseHandler);

        // Each processing step gets its setupContext call right after construction, with the same
        // setup context and builder the service received.
        processingStep = new ImportCSVDatasetProcessingStep(stepContext, this.processingHandler);
        processingStep.setupContext(setupContext, contextBuilder);

        simulationContext = new SimulationContext();
        simulationProcessingStep = new ImportCSVDatasetSimulationProcessingStep(stepContext, simulationContext);
        simulationProcessingStep.setupContext(setupContext, contextBuilder);

        // Runs last, after both processing steps have used the builder, and gets the same builder
        // together with the dataset and session.
        ImportCSVDatasetOptionConfiguration.getInstance().configOptions(contextBuilder, dataset, session);
    }
}
