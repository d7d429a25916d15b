/*
 * Declares the data model graph service on table views and creates a GraphModelUserServiceOnTable.
 * Its permission rule repeats the dataset declaration's checks, with one extra first step: a table
 * whose schema path equals "/accessRights/accessRightsTable", ignoring case, is disabled. After
 * that, history datasets are disabled and technical branches are disabled unless the dataset is a
 * DMA data model. DMA data models are enabled, and other datasets need an open dataspace and
 * dataset permission. Exceptions are logged and give disabled. Unlike the dataset declaration, it
 * declares no web component and no dataspace exclude setting.
 */
package com.valbenia.addon.dmdv.userservice.model;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.util.PermissionUtils;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.dma.addon.AddonDMAUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.permission.ServicePermissionRule;
import com.valbenia.userservice.permission.ServicePermissionRuleContext;
import com.valbenia.userservice.permission.UserServicePermission;

/**
 * Declaration class for the Model service
 */
public final class GraphModelServiceDeclarationOnTable
		implements UserServiceDeclaration.OnTableView {

	@Override
	public UserService<TableViewEntitySelection> createUserService() {
		return new GraphModelUserServiceOnTable<>();
	}

	@Override
	public void declareWebComponent(WebComponentDeclarationContext context) {
		// declare nothing
	}

	@Override
	public void defineProperties(UserServicePropertiesDefinitionContext context) {
		context.setLabel(DMDVInfoMessages.get_Dmdv_Service_Graph_Model_Title());
	}

	@Override
	public ServiceKey getServiceKey() {
		return DMDVAPIConstants.GRAPH_MODEL_SERVICE_KEY_ON_TABLE;
	}

	@Override
	public void defineActivation(ActivationContextOnTableView context) {
		context.setPermissionRule(new ServicePermissionRule<TableViewEntitySelection>() {
			
			// This is compared against the formatted schema path of the selected table's node.
			private static final String ACCESS_RIGHT_TABLE = "/accessRights/accessRightsTable";

			@Override
			public UserServicePermission getPermission(ServicePermissionRuleContext<TableViewEntitySelection> context) {

				Adaptation dataset = context.getEntitySelection().getDataset();
				Session session = context.getSession();

				SchemaNode tableNode = context.getEntitySelection().getTable().getTableNode();

				// The null check covers selections whose table has no node. Because
				// equalsIgnoreCase is used, "/ACCESSRIGHTS/ACCESSRIGHTSTABLE" matches as well.
				if (tableNode != null && tableNode.getPathInSchema().format().equalsIgnoreCase(ACCESS_RIGHT_TABLE)) {
					return UserServicePermission.getDisabled();
				} else if (dataset.isHistory()) {
					return UserServicePermission.getDisabled();
				} else {
					AdaptationHome dataSpace = dataset.getHome();

					try {
						boolean isRunFromDMA = AddonDMAUtils.isDMADataModel(dataset);

						// A DMA data model is enabled even on a technical branch or a closed
						// dataspace, without any permission check.
						if (dataSpace.isTechnicalBranch() && !isRunFromDMA) {
							return UserServicePermission.getDisabled();
						} else if (isRunFromDMA) {
							return UserServicePermission.getEnabled();
						} else if (dataSpace.isOpen() && PermissionUtils.hasDatasetPermission(dataset, session)) {
							return UserServicePermission.getEnabled();
						}
					} catch (Exception ex) {
						// The exception is logged, and control drops to the disabled return below.
						DMDVLogger.logException(ex);
					}
					// This is also the outcome for a closed dataspace or a session lacking dataset
					// permission.
					return UserServicePermission.getDisabled();
				}
			}
		});
	}
}
