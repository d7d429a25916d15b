/*
 * Declares a second entry point for ImportSQLUserService under its own service key, for use as a
 * workflow user task and a perspective action rather than from table view menus.
 * declareWebComponent relabels the built-in branch, instance and xpath parameters with
 * workflow-specific messages and stops the version parameter from being an input. defineActivation
 * hides the action in every location. The description is shared with the plain SQL import
 * declaration; only the label and key differ.
 */
package com.valbenia.addon.dint.userservice.importservice.table.sql;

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

public class ImportSQLWorkflowServiceDeclaration
    implements UserServiceDeclaration.OnTableView {

  public ImportSQLWorkflowServiceDeclaration() {}

  @Override
  public UserService<TableViewEntitySelection> createUserService() {
    return new ImportSQLUserService();
  }

  @Override
  public void declareWebComponent(WebComponentDeclarationContext context) {
    WebComponentParameter pDataSpace = context
        .getBuiltInParameterForOverride("branch");
    pDataSpace.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Label());
    pDataSpace.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Description());

    WebComponentParameter pDataSpaceSnapshot = context
        .getBuiltInParameterForOverride("version");
    // Unlike the other three parameters, the version parameter keeps its default label and is only
    // marked as not an input.
    pDataSpaceSnapshot.setInput(false);

    WebComponentParameter pDataSet = context
        .getBuiltInParameterForOverride("instance");
    pDataSet.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Label());
    pDataSet.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Description());

    WebComponentParameter pTablePath = context
        .getBuiltInParameterForOverride("xpath");
    pTablePath.setLabel(DintInfoMessages.get_Dint_Service_Workflow_TablePath_Label());
    pTablePath.setDescription(DintInfoMessages.get_Dint_Service_Workflow_TablePath_Description());
    
    
    // Makes the service selectable as a workflow user task and as a perspective action, which
    // matters because defineActivation hides it from every table view location.
    context.setAvailableAsWorkflowUserTask(true, true);
    context.setAvailableAsPerspectiveAction(true);
  }

  @Override
  public void defineActivation(ActivationContextOnTableView context) {
    // HIDDEN for all locations keeps this declaration out of the table view menus, where the plain
    // SQL import declaration already offers the same user service.
    context.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
  }

  @Override
  public void defineProperties(UserServicePropertiesDefinitionContext context) {
    context.setLabel(DintInfoMessages.get_Dint_Service_Workflow_ImportSQL_Table_Label());
    context.setDescription(DintInfoMessages.get_Dint_Service_ImportSQL_Description());
  }

  @Override
  public ServiceKey getServiceKey() {
    return DintServiceKey.IMPORT_SQL_SERVICE_TABLE_WORKFLOW;
  }
}
