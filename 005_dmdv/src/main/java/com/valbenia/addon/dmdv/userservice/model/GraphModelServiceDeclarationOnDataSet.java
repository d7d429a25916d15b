/*
 * Declares the data model graph service on datasets, and also offers it as a perspective action.
 * Its permission rule is checked in order. History datasets are disabled. The dataset is then
 * tested with AddonDMAUtils.isDMADataModel: technical branches are disabled unless that test is
 * true, and when it is true the service is enabled. Otherwise the service needs an open dataspace
 * and dataset permission from PermissionUtils for the session. Any exception in these checks is
 * logged and the result falls to disabled.
 */
package com.valbenia.addon.dmdv.userservice.model;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.util.PermissionUtils;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.dma.addon.AddonDMAUtils;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.permission.ServicePermissionRule;
import com.valbenia.userservice.permission.ServicePermissionRuleContext;
import com.valbenia.userservice.permission.UserServicePermission;

/**
 * Declaration class for the data model graph
 */
public final class GraphModelServiceDeclarationOnDataSet
		implements UserServiceDeclaration.OnDataset {

	@Override
	public UserService<DatasetEntitySelection> createUserService() {
		return new GraphModelUserServiceOnDataset<>();
	}

	@Override
	public void declareWebComponent(WebComponentDeclarationContext context) {
		context.setAvailableAsPerspectiveAction(true);
	}

	@Override
	public void defineProperties(UserServicePropertiesDefinitionContext context) {
		context.setLabel(DMDVInfoMessages.get_Dmdv_Service_Graph_Model_Title());
	}

	@Override
	public ServiceKey getServiceKey() {
		return DMDVAPIConstants.GRAPH_MODEL_SERVICE_KEY;
	}

	@Override
	public void defineActivation(ActivationContextOnDataset context) {
		context.setPermissionRule(new ServicePermissionRule<DatasetEntitySelection>() {
			@Override
			public UserServicePermission getPermission(ServicePermissionRuleContext<DatasetEntitySelection> context) {

				Adaptation dataset = context.getEntitySelection().getDataset();
				Session session = context.getSession();

				if (dataset.isHistory()) {
					return UserServicePermission.getDisabled();
				} else {

					AdaptationHome dataSpace = dataset.getHome();

					try {
						boolean isRunFromDMA = AddonDMAUtils.isDMADataModel(dataset);

						// Cases: a technical branch that is not DMA gives disabled; a DMA data
						// model in any dataspace gives enabled; an ordinary dataspace needs open
						// plus permission. For example, a closed dataspace with permission falls
						// through to disabled.
						if (dataSpace.isTechnicalBranch() && !isRunFromDMA) {
							return UserServicePermission.getDisabled();
						} else if (isRunFromDMA) {
							return UserServicePermission.getEnabled();
						} else if (dataSpace.isOpen() && PermissionUtils.hasDatasetPermission(dataset, session)) {
							return UserServicePermission.getEnabled();
						}
					} catch (Exception ex) {
						DMDVLogger.logException(ex);
					}
					// This is reached for a closed dataspace, for a session without dataset
					// permission, or after an exception.
					return UserServicePermission.getDisabled();
				}
			}
		});

		// This lets the action be considered in dataspaces excluded by default; the rule above
		// still filters them case by case.
		context.setIgnoreDataspacesDefaultExcludes(true);

	}

}
