/*
 * Declares the table-view action that deletes graph data configurations. It creates a
 * DeleteGraphDataConfigurationService and sets a label plus a confirmation message shown before
 * launch. The action is enabled only on the configuration table and only when at least one record
 * is selected.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.constant.DMDVConstants;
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

public final class DeleteGraphDataConfigurationServiceDeclaration implements UserServiceDeclaration.OnTableView {

    @Override
    public UserService<TableViewEntitySelection> createUserService() {
        return new DeleteGraphDataConfigurationService();
    }

    @Override
    public void declareWebComponent(final WebComponentDeclarationContext aContext) {
    }

    @Override
    public void defineProperties(final UserServicePropertiesDefinitionContext aDefinitionContext) {
        // The confirmation message makes the user confirm before the deletion service starts.
        aDefinitionContext.setConfirmationMessageBeforeLaunch(DMDVInfoMessages.get_Dmdv_Service_Graph_Model_Message_Delete_Saved_Graph());
        aDefinitionContext.setLabel(DMDVInfoMessages.get_Dmdv_Configuration_Service_Delete_Graph_Data_Config());
    }

    @Override
    public ServiceKey getServiceKey() {
        return DMDVConstants.GRAPH_DATA.SERVICE_KEY.DELETE_GRAPH_DATA_CONFIGURATION;
    }

    @Override
    public void defineActivation(final ActivationContextOnTableView aContext) {
        // With no record selected the action cannot be launched, so the service is not started on
        // an empty selection.
        aContext.forbidEmptyRecordSelection();
        aContext.setPermissionRule(new ServicePermissionRule<TableViewEntitySelection>() {
            @Override
            public UserServicePermission getPermission(final ServicePermissionRuleContext<TableViewEntitySelection> aContext) {
                // Only the configuration table's schema path enables the action. Any other table
                // in the view yields the disabled permission, even though the action is displayed
                // at all locations.
                if (aContext.getEntitySelection().getTable().getTablePath().equals(DMDVConfigurationPaths._DataConfiguration_Configuration.getPathInSchema())) {
                    return UserServicePermission.getEnabled();
                }
                return UserServicePermission.getDisabled();
            }
        });
        aContext.setDisplayForAllLocations(ActionDisplaySpec.DISPLAYED);
        // Lets the action be offered in dataspaces that are excluded by default.
        aContext.setIgnoreDataspacesDefaultExcludes(true);
    }

}
