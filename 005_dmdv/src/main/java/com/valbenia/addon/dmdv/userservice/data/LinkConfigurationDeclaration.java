/*
 * Declares the record-level user service under the LINK_CONFIGURATION key, which opens a
 * LinkConfigurationService for each run. Its permission rule enables it only when the selected
 * record belongs to the link configuration table and disables it everywhere else. It is hidden at
 * every display location, and dataspaces that the default excludes would skip are not skipped.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.schema.Path;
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

public final class LinkConfigurationDeclaration
    implements UserServiceDeclaration.OnRecord
{
  @Override
  public UserService<RecordEntitySelection> createUserService()
  {
    // A new instance is returned on each call, so no service state is shared between runs.
    return new LinkConfigurationService();
  }

  @Override
  public void declareWebComponent(
      WebComponentDeclarationContext webComponentdeclarationContext)
  {
    // nothing is needed
  }

  @Override
  public void defineProperties(
      UserServicePropertiesDefinitionContext userServiceDefinitionContext)
  {
    // A fixed English label, unlike the localized message label of the link detail declaration.
    userServiceDefinitionContext.setLabel("Link Configuration"); //$NON-NLS-1$
  }

  @Override
  public ServiceKey getServiceKey()
  {
    return DMDVAPIConstants.LINK_CONFIGURATION;
  }

  @Override
  public void defineActivation(ActivationContextOnRecord context)
  {
    context.setPermissionRule(new ServicePermissionRule<RecordEntitySelection>()
    {
      @Override
      public UserServicePermission getPermission(
          ServicePermissionRuleContext<RecordEntitySelection> permissionContext)
      {
        // Compares the selection's table path with the schema path of the link configuration
        // table; a record from any other table gets a disabled permission.
        Path actionTablePath = permissionContext.getEntitySelection().getTable()
            .getTablePath();
        if (actionTablePath.equals(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration
            .getPathInSchema()))
        {
          return UserServicePermission.getEnabled();
        }
        // Wrong type of record : action must not be visible
        return UserServicePermission.getDisabled();
      }
    });

    // Hidden at every location whatever the permission rule returns.
    context.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);

    context.setIgnoreDataspacesDefaultExcludes(true);
  }
}
