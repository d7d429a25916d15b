/*
 * Declares the table CSV import for use as a workflow user task and as a perspective action,
 * hidden from the ordinary action display. declareWebComponent relabels the built-in branch,
 * instance and xpath parameters, makes version not an input, and adds a workflowTemplateName
 * input. defineActivation hides the action in every location, which leaves the workflow task and
 * perspective action as the entry points. createUserService returns the same ImportCSVUserService
 * class as the plain CSV table declaration, so both declarations share one import implementation.
 */
package com.valbenia.addon.dint.userservice.importservice.table.csv;

import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.declaration.WebComponentParameter;

/**
 * Declaration of the Import CSV Service Table used as a workflow user task
 */
public final class ImportCSVWorkflowServiceDeclaration implements UserServiceDeclaration.OnTableView { 

  @Override
  public void defineProperties(
          UserServicePropertiesDefinitionContext defineContext) {

    defineContext.setLabel(DintInfoMessages.get_Dint_Service_Workflow_ImportCSV_Table_Label());
    defineContext.setDescription(DintInfoMessages.get_Dint_Service_ImportCSV_Description());

  }

  @Override
  public UserService<TableViewEntitySelection> createUserService() {
    return new ImportCSVUserService();
  }

  @Override
  public void declareWebComponent(WebComponentDeclarationContext declareContext) {

    // The built-in parameters keep their names; only the label and description shown to the
    // workflow designer are replaced.
    WebComponentParameter dataSpace = declareContext.getBuiltInParameterForOverride("branch");
    dataSpace.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Label());
    dataSpace.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Description());

    // With input turned off, the workflow designer is not asked for a snapshot; the dataspace,
    // dataset and table path are the selectable inputs.
    WebComponentParameter snapshot = declareContext.getBuiltInParameterForOverride("version");
    snapshot.setInput(false);

    WebComponentParameter dataSet = declareContext.getBuiltInParameterForOverride("instance");
    dataSet.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Label());
    dataSet.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Description());

    // Unlike the dataset declarations, a table import also relabels xpath, the built-in parameter
    // that selects the target table.
    WebComponentParameter tablePath = declareContext.getBuiltInParameterForOverride("xpath");
    tablePath.setLabel(DintInfoMessages.get_Dint_Service_Workflow_TablePath_Label());
    tablePath.setDescription(DintInfoMessages.get_Dint_Service_Workflow_TablePath_Description());

    // The table-import template description is shared with the Excel table workflow declaration.
    declareContext.addInputParameter("workflowTemplateName", DintInfoMessages.get_Dint_Service_Workflow_Template_Label(), DintInfoMessages.get_Dint_Service_Workflow_Table_Import_Template_Description());

    // Both flags of the user-task call are set to true, and the perspective action is enabled on
    // the next line.
    declareContext.setAvailableAsWorkflowUserTask(true, true);
    declareContext.setAvailableAsPerspectiveAction(true);

  }

  @Override
  public void defineActivation(final ActivationContextOnTableView activation) {
    // HIDDEN everywhere keeps this variant out of the ordinary action display.
    activation.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
  }

  @Override
  public ServiceKey getServiceKey() {
    return DintServiceKey.IMPORT_CSV_SERVICE_TABLE_WORKFLOW;
  }

}
