/*
 * Declares a dataset-level user service that creates an ExportCSVDatasetUserService, labels it
 * with localized CSV-export texts, and activates it in every dataspace type. It declares no
 * web-component parameters. The workflow declaration in the same package wraps the same user
 * service with workflow inputs under a separate service key.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.csv;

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

public final class ExportCSVDatasetServiceDeclaration implements UserServiceDeclaration.OnDataset
{

	@Override
	public UserService<DatasetEntitySelection> createUserService()
	{
		return new ExportCSVDatasetUserService();
	}

	@Override
	public void defineProperties(UserServicePropertiesDefinitionContext context)
	{
		context.setLabel(DintInfoMessages.get_Dint_Service_ExportCSV_Label());
		// The label comes from the generic CSV export text, while this description is shared with
		// the CSV workflow declaration.
		context.setDescription(DintInfoMessages.get_Dint_Service_Dataset_ExportCSV_Description());

	}

	@Override
	public ServiceKey getServiceKey()
	{
		return DintServiceKey.EXPORT_CSV_SERVICE_DATASET;
	}

	@Override
	public void declareWebComponent(WebComponentDeclarationContext context)
	{
	}

	@Override
	public void defineActivation(ActivationContextOnDataset context)
	{
		context.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);

	}

}
