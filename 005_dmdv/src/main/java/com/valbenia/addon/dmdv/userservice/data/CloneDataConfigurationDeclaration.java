/*
 * Declares a record-level action that duplicates a graph data configuration. It creates a
 * CloneGraphDataConfigurationService, sets the action's label and service key, and enables the
 * action only for records of the data configuration table.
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
import com.valbenia.userservice.permission.UserServicePermission;

public final class CloneDataConfigurationDeclaration implements UserServiceDeclaration.OnRecord {

    @Override
    public UserService<RecordEntitySelection> createUserService() {
        // The returned service has no fields, so no state is carried between uses.
        return new CloneGraphDataConfigurationService();
    }

    @Override
    public void declareWebComponent(final WebComponentDeclarationContext aContext) {
    }

    @Override
    public void defineProperties(final UserServicePropertiesDefinitionContext aDefinitionContext) {
        aDefinitionContext.setLabel(DMDVInfoMessages.get_Dmdv_Service_Duplicate_Graph_Data_Config());
    }

    @Override
    public ServiceKey getServiceKey() {
        return DMDVAPIConstants.DUPLICATE_DATA_GRAPH_CONFIGURATION_SERVICE;
    }

    @Override
    public void defineActivation(final ActivationContextOnRecord aContext) {
        // The rule compares the selected record's table path with the configuration table's schema
        // path. A match yields the enabled permission, and any other table yields the disabled
        // one.
        aContext.setPermissionRule(serviceContext -> {
            // The cast is needed because the rule context exposes a general entity selection. This
            // declaration is OnRecord, so the selection is a record selection.
            if (((RecordEntitySelection) serviceContext.getEntitySelection()).getTable().getTablePath().equals(DMDVConfigurationPaths._DataConfiguration_Configuration.getPathInSchema())) {
                return UserServicePermission.getEnabled();
            }
            return UserServicePermission.getDisabled();
        });
        aContext.setDisplayForAllLocations(ActionDisplaySpec.DISPLAYED);
        // Allows the action in dataspaces that the default excludes would otherwise leave out.
        aContext.setIgnoreDataspacesDefaultExcludes(true);
    }

}
