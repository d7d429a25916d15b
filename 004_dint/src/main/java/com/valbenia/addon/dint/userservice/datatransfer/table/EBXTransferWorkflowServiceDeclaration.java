/*
 * Declares the workflow variant of the table transfer service. It builds the same
 * EBXTransferUserService as the plain declaration but registers it under
 * EBX_TRANSFER_SERVICE_WORKFLOW. declareWebComponent relabels the built-in dataspace, snapshot,
 * dataset and table-path parameters and adds a workflowTemplateName input, then makes the service
 * available as a workflow user task and as a perspective action. defineActivation hides it at all
 * display locations while still including every dataspace type.
 */
package com.valbenia.addon.dint.userservice.datatransfer.table;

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

public final class EBXTransferWorkflowServiceDeclaration implements UserServiceDeclaration.OnTableView
{
	@Override
	public UserService<TableViewEntitySelection> createUserService()
	{
		return new EBXTransferUserService();
	}

	@Override
	public void declareWebComponent(WebComponentDeclarationContext context)
	{
		// Each built-in parameter is fetched by its fixed name, and only its label and description
		// are replaced.
		final WebComponentParameter dataSpace = context.getBuiltInParameterForOverride("branch");

		dataSpace.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Label());
		dataSpace.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Description());

		final WebComponentParameter snapshot = context.getBuiltInParameterForOverride("version");

		// Only the description is overridden here, so the snapshot parameter keeps its built-in
		// label.
		snapshot.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Snapshot_Description());

		final WebComponentParameter dataSet = context.getBuiltInParameterForOverride("instance");

		dataSet.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Label());
		dataSet.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Description());

		final WebComponentParameter tablePath = context.getBuiltInParameterForOverride("xpath");

		tablePath.setLabel(DintInfoMessages.get_Dint_Service_Workflow_TablePath_Label());
		tablePath.setDescription(DintInfoMessages.get_Dint_Service_Workflow_TablePath_Description());

		// This is the only input added beyond the built-in parameters, declared under the literal
		// key workflowTemplateName, so code that reads it needs the same string.
		context.addInputParameter("workflowTemplateName",
				DintInfoMessages.get_Dint_Service_Workflow_Template_Label(),
				DintInfoMessages.get_Dint_Service_Workflow_Transfer_Template_Description());

		context.setAvailableAsWorkflowUserTask(true, true);
		context.setAvailableAsPerspectiveAction(true);
	}

	@Override
	public void defineActivation(ActivationContextOnTableView context)
	{
		// HIDDEN is applied to every display location, while the dataspace scope is the same as in
		// the plain table declaration.
		context.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
		context.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);

	}

	@Override
	public void defineProperties(UserServicePropertiesDefinitionContext context)
	{
		context.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Transfer_Table_Label());
		// The description reuses the plain transfer service's text; only the label is
		// workflow-specific.
		context.setDescription(DintInfoMessages.get_Dint_Service_DataTransfer_Description());

	}

	@Override
	public ServiceKey getServiceKey()
	{
		return DintServiceKey.EBX_TRANSFER_SERVICE_WORKFLOW;
	}

}
