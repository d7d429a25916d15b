/*
 * Declares the workflow variant of the dataset Excel export, building the same
 * ExportExcelDatasetUserService as the plain declaration but under
 * EXPORT_EXCEL_SERVICE_DATASET_WORKFLOW. declareWebComponent overrides the texts of the built-in
 * dataspace, snapshot and dataset parameters and adds a workflowTemplateName input, following the
 * CSV workflow declaration step for step. defineActivation hides the service at all display
 * locations while including every dataspace type.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.excel;

import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.declaration.WebComponentParameter;

public final class ExportExcelDatasetWorkflowServiceDeclaration implements UserServiceDeclaration.OnDataset
{

	@Override
	public UserService<DatasetEntitySelection> createUserService()
	{
		return new ExportExcelDatasetUserService();
	}

	@Override
	public void defineProperties(UserServicePropertiesDefinitionContext context)
	{
		context.setLabel(DintInfoMessages.get_Dint_Service_Workflow_ExportExcel_Dataset_Label());
		// Both the label and the description are workflow-specific here, unlike the CSV workflow
		// declaration, which reuses its plain description.
		context.setDescription(DintInfoMessages.get_Dint_Service_Workflow_ExportExcel_Dataset_Description());

	}

	@Override
	public ServiceKey getServiceKey()
	{
		return DintServiceKey.EXPORT_EXCEL_SERVICE_DATASET_WORKFLOW;
	}

	@Override
	public void declareWebComponent(WebComponentDeclarationContext context)
	{

		// The overrides replace display texts only; each parameter is looked up by its literal
		// built-in name.
		final WebComponentParameter dataSpace = context.getBuiltInParameterForOverride("branch");

		dataSpace.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Label());
		dataSpace.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Description());

		final WebComponentParameter snapshot = context.getBuiltInParameterForOverride("version");

		// As in the other workflow declarations, the snapshot keeps its built-in label and only
		// gains a description.
		snapshot.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Snapshot_Description());

		final WebComponentParameter dataSet = context.getBuiltInParameterForOverride("instance");

		dataSet.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Label());
		dataSet.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Description());

		// Uses the same dataset-export template description as the CSV workflow declaration.
		context.addInputParameter("workflowTemplateName",
				DintInfoMessages.get_Dint_Service_Workflow_Template_Label(),
				DintInfoMessages.get_Dint_Service_Workflow_Dataset_Export_Template_Description());

		context.setAvailableAsWorkflowUserTask(true, true);
		context.setAvailableAsPerspectiveAction(true);

	}

	@Override
	public void defineActivation(ActivationContextOnDataset activationContext)
	{
		// All display locations are set to HIDDEN before the dataspace scope is set, as in the CSV
		// workflow declaration.
		activationContext.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
		activationContext.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);

	}

}
