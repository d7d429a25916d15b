/*
 * Declares the table-view service that deletes saved graphs. It creates a DeleteSavedGraphService,
 * shows a localized confirmation message before launch, and labels the action. Activation requires
 * a non-empty record selection and enables the action only when the table's path equals the saved
 * graphs table path. The action is displayed in all locations and ignores the default dataspace
 * excludes.
 */
package com.valbenia.addon.dmdv.userservice.model;

import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.permission.ServicePermissionRule;
import com.valbenia.userservice.permission.ServicePermissionRuleContext;
import com.valbenia.userservice.permission.UserServicePermission;

/**
 * Declaration class for the delete saved graph service
 */
public final class DeleteSavedGraphServiceDeclaration
		implements UserServiceDeclaration.OnTableView {

	@Override
	public UserService<TableViewEntitySelection> createUserService() {
		return new DeleteSavedGraphService();
	}

	@Override
	public void declareWebComponent(WebComponentDeclarationContext context) {
		// Do not record any standard Web component
	}

	@Override
	public void defineProperties(UserServicePropertiesDefinitionContext context) {

		// The confirmation is the only prompt, because the service's setupDisplay deletes
		// immediately.
		context.setConfirmationMessageBeforeLaunch(DMDVInfoMessages.get_Dmdv_Service_Graph_Model_Message_Delete_Saved_Graph());
		context.setLabel(DMDVInfoMessages.get_Dmdv_Service_Graph_Delete_Saved());
	}

	@Override
	public ServiceKey getServiceKey() {
		return DMDVAPIConstants.DELETE_SAVED_RECORD_SERVICE;
	}

	@Override
	public void defineActivation(ActivationContextOnTableView context) {
		// At least one record must be selected; only enabled on the saved graphs table
		context.forbidEmptyRecordSelection();
		context.setPermissionRule(new ServicePermissionRule<TableViewEntitySelection>() {

			@Override
			public UserServicePermission getPermission(ServicePermissionRuleContext<TableViewEntitySelection> context) {
				// The match is made on the table's path in the schema, not on the dataset the
				// table belongs to.
				if (context.getEntitySelection().getTable().getTablePath()
						.equals(DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs.getPathInSchema()))
					return UserServicePermission.getEnabled();
				return UserServicePermission.getDisabled();
			}
		});
		context.setDisplayForAllLocations(ActionDisplaySpec.DISPLAYED);
		// This lets the action be offered in dataspaces that are excluded by default.
		context.setIgnoreDataspacesDefaultExcludes(true);
	}

}
