/*
 * Declares a dataset transfer user service and builds its wizard. Two declarations share this
 * class as their factory; the second is decorated for workflows and perspectives with the TRANSFER
 * service type. setupBeanDisplay creates one base handler, which the processing, mapping and
 * template handlers are built on, along with a shared step context and result holder.
 * getDisplaySteps reads the fields that setup assigns, so it needs setup to have run first;
 * otherwise the steps receive null. The wizard always runs in the order option, mapping,
 * processing, result.
 */
package com.valbenia.addon.dint.userservice.datatransfer.dataset;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.ImportDatasetStepContext;
import com.valbenia.addon.dint.userservice.UserServiceDeclarationBuilder;
import com.valbenia.addon.dint.userservice.dataset_common.DatasetTransferService;
import com.valbenia.addon.dint.userservice.dataset_common.ProcessingResultHolder;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.handler.EBXTransferDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.handler.EBXTransferDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.handler.EBXTransferDatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.handler.EBXTransferDatasetTemplateHandler;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.step.EBXTransferDatasetMappingStep;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.step.EBXTransferDatasetOptionStep;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.step.EBXTransferDatasetProcessingStep;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.step.EBXTransferDatasetResultStep;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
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
 * The user service transferring a dataset. A second declaration of the service is decorated
 * for workflows and perspectives.
 */
public final class EBXTransferDatasetUserService extends DatasetTransferService
{
    /**
     * Registered under the identifier "EBXTransferDataSet" and offered in every dataspace; the
     * constructor reference is the factory for each service instance.
     */
    public static final UserServiceDeclaration<DatasetEntitySelection, ActivationContextOnDataset> DECLARATION =
            UserServiceDeclarationBuilder
                    .onDataset(
                            "EBXTransferDataSet",
                            EBXTransferDatasetUserService::new)
                    .withLabel(DintInfoMessages.get_Dint_Service_Dataset_Transfer_Label())
                    .withDesc(DintInfoMessages.get_Dint_Service_Dataset_Transfer_Description())
                    .activateForAllDataspaces()
                    .build();

    /**
     * The user service declaration with ServiceType is {@link ServiceType#TRANSFER}
     */
    public static final UserServiceDeclaration<DatasetEntitySelection, ActivationContextOnDataset> WEB_COMP_DECLARATION =
            decorateForWorkflowsAndPerspectives(
                    UserServiceDeclarationBuilder
                            .onDataset(
                                    "EBXTransferMultipleTables",
                                    EBXTransferDatasetUserService::new)
                            .withLabel(
                                    DintInfoMessages
                                            .get_Dint_Service_Workflow_Transfer_Dataset_Label())
                            .withDesc(
                                    DintInfoMessages
                                            .get_Dint_Service_Dataset_Transfer_MultipleTables_Description())
                            .activateForAllDataspaces(),
                    ServiceType.TRANSFER,
                    DintInfoMessages.get_Dint_Service_Workflow_Transfer_Template_Description())
                    .build();

    /**
     * Shared by reference: the processing handler gets it through its constructor and the result
     * step reads it, so results reach the result step without being copied.
     */
    private ProcessingResultHolder resultHolder;

    /**
     * Unlike the other steps, this one is built during setup, because setupContext must register
     * its context objects before display.
     */
    private EBXTransferDatasetProcessingStep processingStep;

    private EBXTransferDatasetMappingDTOHandler mappingDTOHandler;

    private EBXTransferDatasetTemplateHandler templateHandler;

    /**
     * The same instance is given to the option, mapping and processing steps, so state set in one
     * step is visible to the later ones.
     */
    private ImportDatasetStepContext stepContext;

    @Override
    protected List<DisplayStep<DatasetEntitySelection>> getDisplaySteps()
    {
        // The result, mapping and option steps are rebuilt on every call, while the processing
        // step is the instance created in setup.
        EBXTransferDatasetResultStep resultStep = new EBXTransferDatasetResultStep(resultHolder);
        EBXTransferDatasetMappingStep mappingStep = new EBXTransferDatasetMappingStep(stepContext,
                mappingDTOHandler, templateHandler);
        EBXTransferDatasetOptionStep optionStep = new EBXTransferDatasetOptionStep(stepContext,
                templateHandler);

        // The list order is the wizard order. Options must be chosen before the mapping can be
        // built, and the mapping before processing.
        return Arrays.asList(
                optionStep,
                mappingStep,
                processingStep,
                resultStep);
    }

    @Override
    protected ServiceKey getServiceKey()
    {
        // Both declarations create this class, so an instance started through WEB_COMP_DECLARATION
        // also reports the "EBXTransferDataSet" key.
        return DECLARATION.getServiceKey();
    }

    /**
     * Creates the step context, the result holder, the handlers and the processing step of the
     * service, and configures the transfer options.
     */
    @Override
    protected void setupBeanDisplay(UserServiceSetupObjectContext<DatasetEntitySelection> setupContext,
            UserServiceObjectContextBuilder contextBuilder)
    {
        Session session = setupContext.getSession();
        Adaptation dataset = setupContext.getEntitySelection().getDataset();

        stepContext = new ImportDatasetStepContext();

        resultHolder = new ProcessingResultHolder();

        // The base handler lists all tables of the dataset once, when it is constructed. Sharing
        // it keeps every handler working on the same table list.
        EBXTransferDatasetBaseHandler baseHandler = new EBXTransferDatasetBaseHandler(dataset,
                session);
        // The processing and mapping handlers must exist before the template handler, which takes
        // both as constructor arguments.
        EBXTransferDatasetProcessingHandler processingHandler = new EBXTransferDatasetProcessingHandler(
                dataset, baseHandler, resultHolder, session);
        mappingDTOHandler = new EBXTransferDatasetMappingDTOHandler(dataset, baseHandler,
                session);
        templateHandler = new EBXTransferDatasetTemplateHandler(dataset, session,
                baseHandler, mappingDTOHandler, processingHandler);

        processingStep = new EBXTransferDatasetProcessingStep(stepContext,
                processingHandler, templateHandler);
        // The processing step registers its objects with the builder before the transfer options
        // are configured on that same builder.
        processingStep.setupContext(setupContext, contextBuilder);
        EBXTransferDatasetOptionConfiguration.getInstance().configOptions(contextBuilder);

    }

}
