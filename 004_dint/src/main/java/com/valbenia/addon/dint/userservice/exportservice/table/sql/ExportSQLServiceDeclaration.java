/*
 * Declares the SQL export as a table-view user service with a service key, a localized label and
 * description, an activation scope over every dataspace type, and a factory for the service
 * object. Its activation also attaches an ExportSQLPermissionRule, which the interactive CSV and
 * Excel declarations do not.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.sql;

import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public final class ExportSQLServiceDeclaration implements UserServiceDeclaration.OnTableView {

  @Override
  public ServiceKey getServiceKey() {
    return DintServiceKey.EXPORT_SQL_SERVICE;
  }

  @Override
  public void defineProperties(UserServicePropertiesDefinitionContext aContext) {
    aContext.setLabel(DintInfoMessages.get_Dint_Service_ExportSQL_Label());
    aContext.setDescription(DintInfoMessages.get_Dint_Service_ExportSQL_Description());
  }

  @Override
  public void defineActivation(ActivationContextOnTableView aContext) {
    // A new ExportSQLPermissionRule instance is attached to the activation in addition to the
    // all-dataspaces scope; the SQL workflow declaration sets no such rule.
    aContext.setPermissionRule(new ExportSQLPermissionRule());
    aContext.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
  }

  @Override
  public UserService<TableViewEntitySelection> createUserService() {
    return new ExportSQLUserService();
  }

  @Override
  public void declareWebComponent(WebComponentDeclarationContext aContext) {
    // no implementation

  }

}
