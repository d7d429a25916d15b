/*
 * Wires together the steps and handlers of a dataset-level Excel import user service, in both a
 * plain form and a form decorated for workflows and perspectives. setupBeanDisplay builds one set
 * of shared objects: a step context, a result holder, a simulation context, and a base handler
 * that the processing and mapping handlers both wrap. getDisplaySteps then combines those objects
 * with a freshly built template handler into six steps. getDisplaySteps reads the fields that
 * setupBeanDisplay assigns, so setup must run first or those steps receive nulls.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.ImportDatasetStepContext;
import com.valbenia.addon.dint.userservice.SimulationContext;
import com.valbenia.addon.dint.userservice.UserServiceDeclarationBuilder;
import com.valbenia.addon.dint.userservice.dataset_common.DatasetTransferService;
import com.valbenia.addon.dint.userservice.dataset_common.ProcessingResultHolder;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetTemplateHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.step.ImportExcelDatasetMappingStep;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.step.ImportExcelDatasetOptionStep;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.step.ImportExcelDatasetProcessingStep;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.step.ImportExcelDatasetResultStep;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.step.ImportExcelDatasetSimulationOptionStep;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.step.ImportExcelDatasetSimulationProcessingStep;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

import java.util.Arrays;
import java.util.List;

public final class ImportExcelDatasetUserService extends DatasetTransferService {

  /**
   * Declares the plain dataset service under the key "ImportExcelDataSet" for every dataspace, and
   * creates each instance through the no-argument constructor.
   */
  public static final UserServiceDeclaration<DatasetEntitySelection, ActivationContextOnDataset> DECLARATION = UserServiceDeclarationBuilder.onDataset("ImportExcelDataSet", ImportExcelDatasetUserService::new)
      .withLabel(DintInfoMessages.get_Dint_Service_ImportEXCEL_Label()).withDesc(DintInfoMessages.get_Dint_Service_Dataset_ImportEXCEL_Description())
      .activateForAllDataspaces().build();
  /**
   * Declares a second service, "ImportExcelMultipleTables", that uses the same class but is passed
   * through decorateForWorkflowsAndPerspectives as an IMPORT service with a template description.
   */
  public static final UserServiceDeclaration<DatasetEntitySelection, ActivationContextOnDataset> WEB_COMP_DECLARATION = decorateForWorkflowsAndPerspectives(UserServiceDeclarationBuilder
      .onDataset("ImportExcelMultipleTables", ImportExcelDatasetUserService::new).withLabel(DintInfoMessages.get_Dint_Service_Workflow_ImportExcel_Dataset_Label())
      .withDesc(DintInfoMessages.get_Dint_Service_Dataset_ImportEXCEL_MultipleTables_Description()).activateForAllDataspaces(), ServiceType.IMPORT,
      DintInfoMessages.get_Dint_Service_Workflow_Dataset_Import_Template_Description()).build();

  /**
   * These fields are filled in setupBeanDisplay and shared between steps: stepContext goes to
   * every step, resultHolder to both the processing handler and the result step, and
   * simulationContext to the two option steps and the simulation processing step.
   */
  private ImportExcelDatasetProcessingStep processingStep;
  private ProcessingResultHolder resultHolder;
  private ImportExcelDatasetBaseHandler baseHandler;
  private ImportExcelDatasetProcessingHandler processingHandler;
  private ImportExcelDatasetMappingDTOHandler mappingDTOHandler;
  private SimulationContext simulationContext;
  private ImportExcelDatasetSimulationProcessingStep simulationProcessingStep;
  private ImportDatasetStepContext stepContext;

  /**
   * Builds the template handler and the option, mapping, simulation-option and result steps anew
   * on each call, but reuses the two processing steps created during setup, because only those
   * received setupContext.
   */
  @Override
  protected List<DisplayStep<DatasetEntitySelection>> getDisplaySteps() {
    Adaptation dataset = this.getEntitySelection().getDataset();
    Session session = this.getSession();
    // The template handler gets the same baseHandler, mappingDTOHandler and processingHandler
    // instances as the steps, so template, mapping and processing all act on one configuration.
    ImportExcelDatasetTemplateHandler templateHandler = new ImportExcelDatasetTemplateHandler(dataset, session, null, baseHandler, mappingDTOHandler, processingHandler);
    ImportExcelDatasetResultStep resultStep = new ImportExcelDatasetResultStep(resultHolder, stepContext);
    ImportExcelDatasetMappingStep mappingStep = new ImportExcelDatasetMappingStep(stepContext, mappingDTOHandler, templateHandler);
    ImportExcelDatasetOptionStep optionStep = new ImportExcelDatasetOptionStep(stepContext, templateHandler, simulationContext);
    ImportExcelDatasetSimulationOptionStep simulationOptionStep = new ImportExcelDatasetSimulationOptionStep(stepContext, templateHandler, simulationContext);
    // The list order sets the order of the steps; Arrays.asList returns a fixed-size list, so
    // callers cannot add or remove steps from it.
    return Arrays.asList(optionStep, mappingStep, processingStep, simulationOptionStep, simulationProcessingStep, resultStep);
  }

  /**
   * Returns DECLARATION's key for every instance, including those created through
   * WEB_COMP_DECLARATION.
   */
  @Override
  protected ServiceKey getServiceKey() {
    return DECLARATION.getServiceKey();
  }

  /**
   * Creates the shared state in dependency order: the base handler before the handlers that wrap
   * it, and the result holder before the processing handler that writes to it.
   */
  @Override
  protected void setupBeanDisplay(UserServiceSetupObjectContext<DatasetEntitySelection> setupContext, UserServiceObjectContextBuilder contextBuilder) {
    Session session = setupContext.getSession();
    Adaptation dataset = setupContext.getEntitySelection().getDataset();
    stepContext = new ImportDatasetStepContext();
    resultHolder = new ProcessingResultHolder();
    baseHandler = new ImportExcelDatasetBaseHandler(session, dataset);
    processingHandler = new ImportExcelDatasetProcessingHandler(dataset, session, resultHolder, baseHandler);
    mappingDTOHandler = new ImportExcelDatasetMappingDTOHandler(session, dataset, baseHandler);
    processingStep = new ImportExcelDatasetProcessingStep(stepContext, processingHandler);
    // Only the two processing steps register with the setup and object context builders here; the
    // other steps are built later in getDisplaySteps.
    processingStep.setupContext(setupContext, contextBuilder);

    simulationContext = new SimulationContext();
    simulationProcessingStep = new ImportExcelDatasetSimulationProcessingStep(stepContext, simulationContext);
    simulationProcessingStep.setupContext(setupContext, contextBuilder);

    // Registers the import option fields for this dataset and session on the same context builder
    // the steps used.
    ImportExcelDatasetOptionConfiguration.getInstance().configOptions(contextBuilder, dataset, session);
  }

}
