/*
 * Declares a hidden dataset-level entry for the data model graph. It creates the same
 * GraphModelUserServiceOnDataset as the regular dataset declaration, but under its own admin key.
 * The permission rule returns enabled for every selection, so availability is set only by display.
 * The action is hidden from all display locations, and default dataspace excludes are ignored.
 */
package com.valbenia.addon.dmdv.userservice.model;

import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.permission.ServicePermissionRule;
import com.valbenia.userservice.permission.ServicePermissionRuleContext;
import com.valbenia.userservice.permission.UserServicePermission;

/**
 * Declaration class for the Model service
 */
public final class GraphModelServiceDeclarationOnAdmin
		implements UserServiceDeclaration.OnDataset {

	@Override
	public UserService<DatasetEntitySelection> createUserService() {
		return new GraphModelUserServiceOnDataset<>();
	}

	@Override
	public void declareWebComponent(WebComponentDeclarationContext context) {
	}

	@Override
	public void defineProperties(UserServicePropertiesDefinitionContext context) {
		context.setLabel(DMDVInfoMessages.get_Dmdv_Service_Graph_Model_Title());
	}

	@Override
	public ServiceKey getServiceKey() {
		return DMDVAPIConstants.GRAPH_MODEL_SERVICE_KEY_ON_ADMIN;
	}


	@Override
	public void defineActivation(ActivationContextOnDataset context) {
		// The action is always available in admin
		context.setPermissionRule(new ServicePermissionRule<DatasetEntitySelection>() {
			@Override
			public UserServicePermission getPermission(ServicePermissionRuleContext<DatasetEntitySelection> context) {
				// Unlike the dataset and table declarations, there are no history, dataspace or
				// permission checks here.
				return UserServicePermission.getEnabled();
			}
		});
		// HIDDEN keeps the action out of the display locations even though the rule enables it.
		context.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
		context.setIgnoreDataspacesDefaultExcludes(true);
	}
}
