/*
 * Declares a workflow variant of the Excel table export that runs the same ExportExcelUserService
 * as the interactive declaration but is hidden from display locations and exposed as a workflow
 * user task and a perspective action. The label message is workflow-specific, while the
 * description is shared with the interactive Excel declaration. declareWebComponent gives the
 * built-in branch, version, instance and xpath parameters dataspace, snapshot, dataset and
 * table-path wording and adds a workflowTemplateName input.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.excel;

import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.declaration.WebComponentParameter;

public final class ExportExcelWorkflowServiceDeclaration implements UserServiceDeclaration.OnTableView {

  @Override
  public ServiceKey getServiceKey() {
    return DintServiceKey.EXPORT_EXCEL_SERVICE_TABLE_WORKFLOW;
  }

  @Override
  public void defineProperties(UserServicePropertiesDefinitionContext aContext) {
    aContext.setLabel(DintInfoMessages.get_Dint_Service_Workflow_ExportExcel_Table_Label());
    aContext.setDescription(DintInfoMessages.get_Dint_Service_ExportEXCEL_Description());
  }

  @Override
  public void defineActivation(ActivationContextOnTableView aContext) {
    // Hiding the action for all locations means this declaration is only reached through the
    // workflow user task or perspective action enabled in declareWebComponent.
    aContext.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
    aContext.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
  }

  @Override
  public UserService<TableViewEntitySelection> createUserService() {
    return new ExportExcelUserService();
  }

  @Override
  public void declareWebComponent(WebComponentDeclarationContext aContext) {
    // The parameter names passed here must match the framework's built-in names exactly, since
    // each call looks up an existing built-in parameter to override.
    WebComponentParameter branch = aContext.getBuiltInParameterForOverride("branch");
    branch.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Label());
    branch.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Description());

    // The version parameter keeps its built-in label; only its description is replaced.
    WebComponentParameter version = aContext.getBuiltInParameterForOverride("version");
    version.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Snapshot_Description());

    WebComponentParameter instance = aContext.getBuiltInParameterForOverride("instance");
    instance.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Label());
    instance.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Description());

    WebComponentParameter tablePath = aContext.getBuiltInParameterForOverride("xpath");
    tablePath.setLabel(DintInfoMessages.get_Dint_Service_Workflow_TablePath_Label());
    tablePath.setDescription(DintInfoMessages.get_Dint_Service_Workflow_TablePath_Description());

    // Adds one input parameter next to the overridden built-ins; workflows have to supply it under
    // the key workflowTemplateName.
    aContext.addInputParameter("workflowTemplateName", DintInfoMessages.get_Dint_Service_Workflow_Template_Label(),
        DintInfoMessages.get_Dint_Service_Workflow_Table_Export_Template_Description());

    // Both workflow user task flags and perspective availability are switched on, which is what
    // gives this hidden declaration an entry point.
    aContext.setAvailableAsWorkflowUserTask(true, true);
    aContext.setAvailableAsPerspectiveAction(true);

  }

}
