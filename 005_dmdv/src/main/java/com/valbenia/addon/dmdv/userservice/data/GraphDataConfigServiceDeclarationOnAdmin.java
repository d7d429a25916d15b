/*
 * Declares a record action that creates a GraphDataConfigUserService with true as its constructor
 * flag. The other declaration of this service passes false and hides its action. This one is
 * displayed at all locations but enabled only for records of the configuration table, through a
 * permission rule, and it ignores the default dataspace excludes.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnRecord;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.permission.ServicePermissionRule;
import com.valbenia.userservice.permission.ServicePermissionRuleContext;
import com.valbenia.userservice.permission.UserServicePermission;

public final class GraphDataConfigServiceDeclarationOnAdmin implements UserServiceDeclaration.OnRecord {

    @Override
    public UserService<RecordEntitySelection> createUserService() {
        // The true flag is the only difference in the created service compared with
        // GraphDataConfigServiceDeclaration, which passes false.
        return new GraphDataConfigUserService<>(true);
    }

    @Override
    public void defineProperties(final UserServicePropertiesDefinitionContext aDefinitionContext) {
        // Uses the same title as the hidden declaration; the two actions are told apart by their
        // service keys.
        aDefinitionContext.setLabel(DMDVInfoMessages.get_Dmdv_Service_Graph_Data_Config_Title());
    }

    @Override
    public ServiceKey getServiceKey() {
        return DMDVAPIConstants.GRAPH_DATA_CONFIG_FOR_ADMIN;
    }

    @Override
    public void defineActivation(final ActivationContextOnRecord aContext) {
        aContext.setPermissionRule(new ServicePermissionRule<RecordEntitySelection>() {
            @Override
            public UserServicePermission getPermission(final ServicePermissionRuleContext<RecordEntitySelection> aContext) {
                // Records outside the configuration table get the disabled permission, even though
                // the action is displayed at all locations.
                if (aContext.getEntitySelection().getTable().getTablePath().equals(DMDVConfigurationPaths._DataConfiguration_Configuration.getPathInSchema())) {
                    return UserServicePermission.getEnabled();
                }
                return UserServicePermission.getDisabled();
            }
        });
        aContext.setDisplayForAllLocations(ActionDisplaySpec.DISPLAYED);
        aContext.setIgnoreDataspacesDefaultExcludes(true);
    }

    @Override
    public void declareWebComponent(final WebComponentDeclarationContext aDeclarationContext) {
    }
}
