/*
 * Declares the record-level table configuration service. It creates a TableConfigurationService on
 * demand, gives it a label and its service key, and enables it only for records of the table
 * configuration table. The action is hidden from every display location, and dataspace default
 * excludes are ignored for activation.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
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

public final class TableConfigurationDeclaration
    implements UserServiceDeclaration.OnRecord {

  @Override
  public UserService<RecordEntitySelection> createUserService() {
    return new TableConfigurationService();
  }

  /**
   * Left empty, so no web component parameters are declared for this service.
   */
  @Override
  public void declareWebComponent(WebComponentDeclarationContext context) {
  }

  @Override
  public void defineProperties(UserServicePropertiesDefinitionContext context) {
    context.setLabel("Table Configuration");
  }

  @Override
  public ServiceKey getServiceKey() {
    return DMDVAPIConstants.TABLE_CONFIGURATION;
  }

  @Override
  public void defineActivation(ActivationContextOnRecord context) {
    // Compares the selected record's table path with the schema path of the table configuration
    // table; a record from any other table gets a disabled permission.
    context.setPermissionRule(new ServicePermissionRule<RecordEntitySelection>() {

      @Override
      public UserServicePermission getPermission(
          ServicePermissionRuleContext<RecordEntitySelection> context) {
        if (context.getEntitySelection().getTable().getTablePath()
            .equals(DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema())) {
          return UserServicePermission.getEnabled();
        } else {
          return UserServicePermission.getDisabled();
        }
      }
    });
    // Hidden for every location, so the service is not listed in action menus even on records
    // where the rule enables it.
    context.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
    // Allows activation on dataspaces that the default excludes would otherwise filter out.
    context.setIgnoreDataspacesDefaultExcludes(true);
  }

}
