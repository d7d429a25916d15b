/*
 * Declares the SQL import user service for table views. The platform calls it to build an
 * ImportSQLUserService, to read the label, description and service key, and to attach the
 * permission rule that gates activation. declareWebComponent leaves its context untouched, unlike
 * the workflow declaration, which registers the same user service class under a separate key.
 */
package com.valbenia.addon.dint.userservice.importservice.table.sql;

import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.exportservice.table.sql.ExportSQLPermissionRule;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

/**
 * Service declaration of {@link ImportSQLUserService}.
 *
 */
public class ImportSQLServiceDeclaration implements UserServiceDeclaration.OnTableView {
  @Override
  public UserService<TableViewEntitySelection> createUserService() {
    return new ImportSQLUserService();
  }

  @Override
  public void declareWebComponent(WebComponentDeclarationContext context) {}

  @Override
  public void defineActivation(ActivationContextOnTableView context) {
    // Activation goes through ExportSQLPermissionRule, so the import action is offered under the
    // same permission check as the SQL export action.
    context.setPermissionRule(new ExportSQLPermissionRule());
  }

  @Override
  public void defineProperties(UserServicePropertiesDefinitionContext context) {
    context.setLabel(DintInfoMessages.get_Dint_Service_ImportSQL_Label());
    context.setDescription(DintInfoMessages.get_Dint_Service_ImportSQL_Description());
  }

  @Override
  public ServiceKey getServiceKey() {
    return DintServiceKey.IMPORT_SQL_SERVICE;
  }
}
