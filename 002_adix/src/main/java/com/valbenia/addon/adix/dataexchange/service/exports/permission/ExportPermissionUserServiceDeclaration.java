/*
 * Registers the permission export as a table-view service: it creates an
 * ExportPermissionUserService, supplies its label, description and key, and enables it only when
 * the selected table's path equals the access-rights table path. Every other table, and any
 * missing selection or table, gets a disabled permission.
 */
package com.valbenia.addon.adix.dataexchange.service.exports.permission;

import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.service.ServiceKey;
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
 * The Class ExportPermissionUserServiceDeclaration.
 */
public final class ExportPermissionUserServiceDeclaration implements
        UserServiceDeclaration.OnTableView {

    @Override
    public UserService<TableViewEntitySelection> createUserService() {
        return new ExportPermissionUserService();
    }

    /**
     * No web component is declared for this service.
     */
    @Override
    public void declareWebComponent(WebComponentDeclarationContext context) {
    }

    @Override
    public void defineActivation(ActivationContextOnTableView context) {
        context.setPermissionRule(new ServicePermissionRule<TableViewEntitySelection>() {

            @Override
            public UserServicePermission getPermission(
                    ServicePermissionRuleContext<TableViewEntitySelection> permissionContext) {

                // The checks run in order, so a missing selection or a missing table yields a
                // disabled service instead of a NullPointerException.
                if (permissionContext.getEntitySelection() != null
                        && permissionContext.getEntitySelection().getTable() != null
                        && AdixConstants.PERMISSION_DATASET.ACCESS_RIGHTS_TABLE_PATH
                                .equals(permissionContext.getEntitySelection().getTable()
                                        .getTablePath())) {
                    return UserServicePermission.getEnabled();
                }
                return UserServicePermission.getDisabled();
            }

        });
    }

    @Override
    public void defineProperties(UserServicePropertiesDefinitionContext context) {
        context.setLabel(DataExchangeInfoMessages.get_Ui_Label_Export_Permission_Service_Label());
        context.setDescription(DataExchangeInfoMessages.get_Ui_Label_Export_Permission_Service_Description());
    }

    @Override
    public ServiceKey getServiceKey() {
        // Returns the same key constant the rest of the export code uses to identify this service.
        return DEXConstants.EXPORT_PERMISSION_SERVICE.EXPORT_PERMISSION_SERVICE_KEY;
    }
}
