/*
 * Registers the history purge service for table views under the key HistoryPurge and creates a new
 * HistoryPurgeService for each invocation. It is kept out of perspective actions and workflow user
 * tasks. It is enabled only when the selected table's path equals the history table path, and it
 * is shown only in the top toolbars of table and hierarchical views. Its label and description
 * come from the add-on's message bundle.
 */
package com.valbenia.addon.tese.service.historypurge;

import com.valbenia.addon.tese.i18n.TeseInfoMessages;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.permission.ServicePermissionRule;
import com.valbenia.userservice.permission.ServicePermissionRuleContext;
import com.valbenia.userservice.permission.UserServicePermission;

public final class HistoryPurgeServiceDeclaration implements
		UserServiceDeclaration.OnTableView {

	/** The Constant SERVICE_KEY. */
	public static final ServiceKey SERVICE_KEY = ServiceKey
			.forName("HistoryPurge");

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.valbenia.userservice.declaration.UserServiceDeclaration
	 * #createUserService()
	 */
	@Override
	public UserService<TableViewEntitySelection> createUserService() {
		// A new instance each time, because the service keeps the history table in an instance
		// field set during setup.
		return new HistoryPurgeService();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.valbenia.userservice.declaration.UserServiceDeclaration#
	 * declareWebComponent
	 * (com.valbenia.userservice.declaration.WebComponentDeclarationContext
	 * )
	 */
	@Override
	public void declareWebComponent(
			WebComponentDeclarationContext aWebComponentDeclarationContext) {
		// With both web-component uses turned off, the toolbar action declared in defineActivation
		// is the way the service is offered.
		aWebComponentDeclarationContext
				.setAvailableAsPerspectiveAction(false);
		aWebComponentDeclarationContext.setAvailableAsWorkflowUserTask(false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.valbenia.userservice.declaration.UserServiceDeclaration.OnTableView#
	 * defineActivation
	 * (com.valbenia.userservice.declaration.ActivationContextOnTableView
	 * )
	 */
	@Override
	public void defineActivation(ActivationContextOnTableView aContext) {

		// Also available in dataspaces that are excluded by default.
		aContext.setIgnoreDataspacesDefaultExcludes(true);

		// Only for history table.
		aContext.setPermissionRule(new ServicePermissionRule<TableViewEntitySelection>() {
					@Override
					public UserServicePermission getPermission(
							ServicePermissionRuleContext<TableViewEntitySelection> anServicePermissionRuleContext) {
						TableViewEntitySelection viewSelection = anServicePermissionRuleContext
								.getEntitySelection();
						// Only the table path is compared, not the dataspace or dataset, so a
						// table at the history path in any dataspace enables the action. Every
						// other table gets a disabled permission.
						if (viewSelection
								.getTable()
								.getTablePath()
								.equals(TeseInformationSearchPaths._History
										.getPathInSchema())) {
							return UserServicePermission.getEnabled();
						}
						return UserServicePermission.getDisabled();
					}
				});

		// Hidden everywhere by default
		aContext.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
		// And displayed only in these locations
		aContext.setDisplayForLocations(ActionDisplaySpec.DISPLAYED,
				ToolbarLocation.TABLE_VIEW_TOP);
		// The second location keeps the action available when the table is shown as a hierarchy.
		aContext.setDisplayForLocations(ActionDisplaySpec.DISPLAYED,
				ToolbarLocation.HIERARCHICAL_VIEW_TOP);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.valbenia.userservice.declaration.UserServiceDeclaration#
	 * defineProperties
	 * (com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext
	 * )
	 */
	@Override
	public void defineProperties(
			UserServicePropertiesDefinitionContext aUserServicePropertiesDefinitionContext) {
		aUserServicePropertiesDefinitionContext
				.setLabel(TeseInfoMessages.get_Tese_Service_Purge_History_Label());
		aUserServicePropertiesDefinitionContext
				.setDescription(TeseInfoMessages.get_Tese_Service_Purge_History_Description());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.valbenia.userservice.declaration.UserServiceDeclaration#
	 * getServiceKey()
	 */
	@Override
	public ServiceKey getServiceKey() {
		// Returns the shared constant, so the registered key matches SERVICE_KEY wherever it is
		// referenced.
		return SERVICE_KEY;
	}
}
