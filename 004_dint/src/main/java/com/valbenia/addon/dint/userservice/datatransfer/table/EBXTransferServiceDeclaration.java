/*
 * Declares a table-view user service that creates an EBXTransferUserService for the selected
 * table, offers it in every dataspace type, and labels it with localized data-transfer texts. It
 * declares no web component, so it adds no input parameters of its own. The workflow declaration
 * in the same package builds the same user service under a different service key and adds workflow
 * parameters.
 */
package com.valbenia.addon.dint.userservice.datatransfer.table;

import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public final class EBXTransferServiceDeclaration implements UserServiceDeclaration.OnTableView
{

	@Override
	public UserService<TableViewEntitySelection> createUserService()
	{
		return new EBXTransferUserService();
	}

	@Override
	public void declareWebComponent(WebComponentDeclarationContext context)
	{
	}

	@Override
	public void defineActivation(ActivationContextOnTableView context)
	{
		// Activation is not narrowed any further, so the service is offered for a table in any
		// dataspace type.
		context.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);

	}

	@Override
	public void defineProperties(UserServicePropertiesDefinitionContext context)
	{
		context.setLabel(DintInfoMessages.get_Dint_Service_DataTransfer_Label());
		context.setDescription(DintInfoMessages.get_Dint_Service_DataTransfer_Description());

	}

	@Override
	public ServiceKey getServiceKey()
	{
		return DintServiceKey.EBX_TRANSFER_SERVICE;
	}

}
