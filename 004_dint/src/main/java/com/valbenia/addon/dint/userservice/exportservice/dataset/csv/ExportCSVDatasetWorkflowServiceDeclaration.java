/*
 * Declares the workflow variant of the dataset CSV export. It builds the same
 * ExportCSVDatasetUserService as the plain declaration under EXPORT_CSV_SERVICE_DATASET_WORKFLOW.
 * declareWebComponent relabels the built-in dataspace, snapshot and dataset parameters and adds a
 * workflowTemplateName input. Unlike the table transfer declaration, it has no table-path
 * override. defineActivation hides the service at all display locations across every dataspace
 * type.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.csv;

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

public final class ExportCSVDatasetWorkflowServiceDeclaration implements UserServiceDeclaration.OnDataset
{

	@Override
	public UserService<DatasetEntitySelection> createUserService()
	{
		return new ExportCSVDatasetUserService();
	}

	@Override
	public void defineProperties(UserServicePropertiesDefinitionContext context)
	{
		context.setLabel(DintInfoMessages.get_Dint_Service_Workflow_ExportCSV_Dataset_Label());
		// Only the label is workflow-specific; the description is the same text as in the plain
		// CSV dataset declaration.
		context.setDescription(DintInfoMessages.get_Dint_Service_Dataset_ExportCSV_Description());

	}

	@Override
	public ServiceKey getServiceKey()
	{
		return DintServiceKey.EXPORT_CSV_SERVICE_DATASET_WORKFLOW;
	}

	@Override
	public void declareWebComponent(WebComponentDeclarationContext context)
	{

		final WebComponentParameter dataSpace = context.getBuiltInParameterForOverride("branch");

		dataSpace.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Label());
		dataSpace.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Description());

		final WebComponentParameter snapshot = context.getBuiltInParameterForOverride("version");

		// The snapshot parameter gets a new description but keeps its built-in label.
		snapshot.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Snapshot_Description());

		final WebComponentParameter dataSet = context.getBuiltInParameterForOverride("instance");

		dataSet.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Label());
		dataSet.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Description());

		// The template description is the dataset-export text, which is shared with the Excel
		// workflow declaration.
		context.addInputParameter("workflowTemplateName",
				DintInfoMessages.get_Dint_Service_Workflow_Template_Label(),
				DintInfoMessages.get_Dint_Service_Workflow_Dataset_Export_Template_Description());

		context.setAvailableAsWorkflowUserTask(true, true);
		context.setAvailableAsPerspectiveAction(true);

	}

	@Override
	public void defineActivation(ActivationContextOnDataset context)
	{
		// HIDDEN applies to every display location, and the dataspace scope is unchanged from the
		// plain CSV declaration.
		context.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
		context.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);

	}

}
