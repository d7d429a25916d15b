/*
 * Declares the dataset Excel import a second time so it can be used as a workflow user task and as
 * a perspective action. declareWebComponent relabels the built-in branch and instance parameters,
 * turns the version parameter off as an input and adds a workflowTemplateName input.
 * defineActivation hides the action in every display location, which leaves the workflow task and
 * perspective action enabled in declareWebComponent as its entry points. createUserService returns
 * the same ImportExcelDatasetUserService class as the plain dataset declaration, so both
 * declarations run one import implementation.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel;

import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.declaration.WebComponentParameter;

/**
 * Declaration of the Import Excel Service Dataset used as a workflow user task
 */
public class ImportExcelDatasetWorkflowServiceDeclaration implements UserServiceDeclaration.OnDataset {

  @Override
  public UserService<DatasetEntitySelection> createUserService() {
    return new ImportExcelDatasetUserService();
  }

  @Override
  public void declareWebComponent(WebComponentDeclarationContext context) {
    // Only the label and description of the built-in dataspace parameter are replaced; the
    // parameter stays built in and keeps its name.
    WebComponentParameter dataSpace = context.getBuiltInParameterForOverride("branch");
    dataSpace.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Label());
    dataSpace.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Description());

    WebComponentParameter snapshot = context.getBuiltInParameterForOverride("version");
    // With input turned off, a workflow designer is not asked for a snapshot; only the dataspace
    // and dataset are chosen.
    snapshot.setInput(false);

    WebComponentParameter dataSet = context.getBuiltInParameterForOverride("instance");
    dataSet.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Label());
    dataSet.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Description());

    // The extra workflowTemplateName input uses the dataset-import description, where the table
    // declarations use the table-import one.
    context.addInputParameter("workflowTemplateName", DintInfoMessages.get_Dint_Service_Workflow_Template_Label(),
            DintInfoMessages.get_Dint_Service_Workflow_Dataset_Import_Template_Description());
    // Both flags of the user-task call are set to true, and the perspective action is enabled on
    // the next line.
    context.setAvailableAsWorkflowUserTask(true, true);
    context.setAvailableAsPerspectiveAction(true);
  }

  @Override
  public void defineActivation(ActivationContextOnDataset activation) {
    // HIDDEN for all locations keeps this workflow variant out of the ordinary action display.
    activation.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
  }

  @Override
  public void defineProperties(UserServicePropertiesDefinitionContext defineContext) {

    defineContext.setLabel(DintInfoMessages.get_Dint_Service_Workflow_ImportExcel_Dataset_Label());
    defineContext.setDescription(DintInfoMessages.get_Dint_Service_Dataset_ImportEXCEL_Description());

  }

  @Override
  public ServiceKey getServiceKey() {
    return DintServiceKey.IMPORT_EXCEL_SERVICE_DATASET_WORKFLOW;
  }

}
