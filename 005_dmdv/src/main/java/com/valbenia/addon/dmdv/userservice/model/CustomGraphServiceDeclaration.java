/*
 * Registers a dataset-level service whose instance is a CustomGraphUserService. The service is
 * labelled from the info messages and identified by a constant key. Its activation rule disables
 * it on history datasets and whenever the DataAccess singleton reports no custom graph models, so
 * the action is enabled only when there is at least one model to display.
 */
package com.valbenia.addon.dmdv.userservice.model;

import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.permission.ServicePermissionRuleContext;
import com.valbenia.userservice.permission.UserServicePermission;

/**
 * Declaration class for the "Display Custom Graph" Model service
 */
public final class CustomGraphServiceDeclaration implements UserServiceDeclaration.OnDataset {
	@Override
	public UserService<DatasetEntitySelection> createUserService() {
		return new CustomGraphUserService<>();
	}

	@Override
	public void declareWebComponent(WebComponentDeclarationContext context) {
		// default configuration
	}

	@Override
	public void defineProperties(UserServicePropertiesDefinitionContext context) {
		context.setLabel(DMDVInfoMessages.get_Dmdv_Service_Graph_Model_Title_Custome_Display_Graph());
	}

	@Override
	public ServiceKey getServiceKey() {
		return DMDVAPIConstants.CUSTOM_GRAPH_SERVICE_KEY;
	}


	@Override
	public void defineActivation(ActivationContextOnDataset context) {
		// The lambda runs each time the permission is asked for, so the custom graph model list is
		// looked up per selection, not once at declaration.
		context.setPermissionRule((ServicePermissionRuleContext<DatasetEntitySelection> serviceRuleContext) -> {
			// disabled on history datasets
			if (serviceRuleContext.getEntitySelection().getDataset().isHistory()) {
				// The history check comes first, so the model lookup is skipped for history
				// datasets.
				return UserServicePermission.getDisabled();
			} 
			// check the existence of at least one custom graph model
			return DataAccess.getInstance().getCustomGraphModels().isEmpty() ? 
				UserServicePermission.getDisabled() :
			    UserServicePermission.getEnabled();
		});
	}
}
