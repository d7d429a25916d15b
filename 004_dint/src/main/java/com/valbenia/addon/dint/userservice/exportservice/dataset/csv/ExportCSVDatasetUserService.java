/*
 * Declares the dataset CSV export user service in two forms and builds, per invocation, the
 * handlers and display steps that run it. setupBeanDisplay creates one DatasetStepContext and one
 * base handler, which owns the export zip file. The result holder, the processing handler, the
 * mapping DTO handler and the template handler all receive that same base handler, so every step
 * works against one archive. getDisplaySteps then returns the option, mapping, processing and
 * result steps in that order. It reads the fields that setupBeanDisplay assigns, so setup must run
 * first or the steps get null collaborators.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.csv;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.DatasetStepContext;
import com.valbenia.addon.dint.userservice.UserServiceDeclarationBuilder;
import com.valbenia.addon.dint.userservice.dataset_common.DatasetTransferService;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.dint.userservice.exportservice.dataset.ProcessingExportResultHolder;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler.ExportCSVDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler.ExportCSVDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler.ExportCSVDatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler.ExportCSVDatasetTemplateHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.step.ExportCSVDatasetMappingStep;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.step.ExportCSVDatasetOptionStep;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.step.ExportCSVDatasetProcessingStep;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.step.ExportCSVDatasetResultStep;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

import java.util.Arrays;
import java.util.List;

public final class ExportCSVDatasetUserService extends DatasetTransferService {
  /**
   * Standard dataset declaration under the key "ExportCSVDataSet", active in all dataspaces;
   * getServiceKey returns this declaration's key even for instances built through
   * WEB_COMP_DECLARATION.
   */
  public static final UserServiceDeclaration<DatasetEntitySelection, ActivationContextOnDataset> DECLARATION = 
          UserServiceDeclarationBuilder.onDataset(
              "ExportCSVDataSet",
              ExportCSVDatasetUserService::new)
          .withLabel(DintInfoMessages.get_Dint_Service_ExportCSV_Label())
          .withDesc(DintInfoMessages.get_Dint_Service_Dataset_ExportCSV_Description())
          .activateForAllDataspaces()
          .build();
  
  /**
   * Second declaration under "ExportCSVMultipleTables", wrapped by
   * decorateForWorkflowsAndPerspectives with ServiceType.EXPORT and a template description; it
   * builds the same class, so it runs the same four steps.
   */
  public static final UserServiceDeclaration<DatasetEntitySelection, ActivationContextOnDataset> WEB_COMP_DECLARATION = 
          decorateForWorkflowsAndPerspectives(
              UserServiceDeclarationBuilder.onDataset(
                  "ExportCSVMultipleTables",
                  ExportCSVDatasetUserService::new)
              .withLabel(DintInfoMessages.get_Dint_Service_Workflow_ExportCSV_Dataset_Label())
              .withDesc(DintInfoMessages.get_Dint_Service_Dataset_ExportCSV_MultipleTables_Description())
              .activateForAllDataspaces(),
              ServiceType.EXPORT,
              DintInfoMessages.get_Dint_Service_Workflow_Dataset_Export_Template_Description())
          .build();
  
  /**
   * Kept as a field, unlike the other steps, because it is created during setup, where its
   * setupContext is called, and is then reused by getDisplaySteps.
   */
  private ExportCSVDatasetProcessingStep processingStep;
  private ExportCSVDatasetTemplateHandler templateHandler;
  private ProcessingExportResultHolder resultHolder;
  private ExportCSVDatasetBaseHandler baseHandler;
  private ExportCSVDatasetMappingDTOHandler mappingDTOHandler;
  private DatasetStepContext stepContext;
  
  @Override
  protected List<DisplayStep<DatasetEntitySelection>> getDisplaySteps() {
    // The result step reads the holder that the processing handler fills, since both share
    // resultHolder.
    ExportCSVDatasetResultStep resultStep = new ExportCSVDatasetResultStep(resultHolder);
    ExportCSVDatasetMappingStep mappingStep = new ExportCSVDatasetMappingStep(stepContext, 
        baseHandler, mappingDTOHandler, templateHandler);
    ExportCSVDatasetOptionStep optionStep = new ExportCSVDatasetOptionStep(stepContext, templateHandler);
    // The list order is the order in which the steps are shown: options first, result last.
    return Arrays.asList(optionStep, mappingStep, processingStep, resultStep);
  }
  
  @Override
  protected ServiceKey getServiceKey() {
    return DECLARATION.getServiceKey();
  }
  
  @Override
  protected void setupBeanDisplay(UserServiceSetupObjectContext<DatasetEntitySelection> setupContext,
      UserServiceObjectContextBuilder contextBuilder) {
    // The dataset comes from the entity selection, so the service always exports the dataset it
    // was launched on.
    Adaptation dataset = setupContext.getEntitySelection().getDataset();
    Session session = setupContext.getSession();    
    // A single context shared by the option, mapping and processing steps is what lets values set
    // in one step reach the later ones.
    stepContext = new DatasetStepContext();
    baseHandler = new ExportCSVDatasetBaseHandler(dataset, session);
    // The holder is bound to the base handler's zip file, the same file the executor writes to.
    resultHolder = new ProcessingExportResultHolder(baseHandler.getExportFile());
    // Kept local; the processing step and the template handler each hold a reference to it.
    ExportCSVDatasetProcessingHandler processingHandler = new ExportCSVDatasetProcessingHandler(
        session, resultHolder, baseHandler);
    mappingDTOHandler = new ExportCSVDatasetMappingDTOHandler(session, baseHandler);
    processingStep = new ExportCSVDatasetProcessingStep(stepContext, processingHandler);
    // Must follow the construction on the line above; it is the only step that registers into
    // contextBuilder during setup.
    processingStep.setupContext(setupContext, contextBuilder);
    templateHandler = new ExportCSVDatasetTemplateHandler(dataset, session, baseHandler, processingHandler,
        mappingDTOHandler);
    // The default file name is the normalized dataset label with a ".zip" extension.
    ExportCSVDatasetOptionConfiguration.getInstance().configOptions(contextBuilder, baseHandler.getDefaultFileName());
  }
}
