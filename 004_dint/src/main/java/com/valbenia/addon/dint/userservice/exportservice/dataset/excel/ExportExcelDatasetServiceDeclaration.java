/*
 * Declares a dataset-level user service that creates an ExportExcelDatasetUserService, labels it
 * with localized Excel-export texts, and activates it in every dataspace type. It declares no
 * web-component parameters. The workflow declaration in the same package wraps the same user
 * service under EXPORT_EXCEL_SERVICE_DATASET_WORKFLOW.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.excel;

import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public final class ExportExcelDatasetServiceDeclaration implements UserServiceDeclaration.OnDataset
{

	@Override
	public UserService<DatasetEntitySelection> createUserService()
	{
		return new ExportExcelDatasetUserService();
	}

	@Override
	public void defineProperties(UserServicePropertiesDefinitionContext context)
	{
		context.setLabel(DintInfoMessages.get_Dint_Service_ExportEXCEL_Label());
		// Unlike the CSV pair, this description is not reused by the Excel workflow declaration,
		// which has its own workflow label and description.
		context.setDescription(DintInfoMessages.get_Dint_Service_ExportEXCEL_Description());

	}

	@Override
	public ServiceKey getServiceKey()
	{
		return DintServiceKey.EXPORT_EXCEL_SERVICE_DATASET;
	}

	@Override
	public void declareWebComponent(WebComponentDeclarationContext context)
	{
	}

	@Override
	public void defineActivation(ActivationContextOnDataset activationContext)
	{
		activationContext.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);

	}

}
