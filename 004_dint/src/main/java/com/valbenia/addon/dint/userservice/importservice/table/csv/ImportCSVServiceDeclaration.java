/*
 * Registers the table-level CSV import action. It supplies a label and description, gates
 * activation with an ImportServicePermissionRule, and builds a new ImportCSVUserService whenever
 * the framework asks for one. The rule is created once with the declaration and handed over in
 * defineActivation, so every activation check of this declaration uses the same rule object. No
 * web component parameters are declared.
 */
package com.valbenia.addon.dint.userservice.importservice.table.csv;

import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.ImportServicePermissionRule;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.permission.ServicePermissionRule;

/**
 * Declaration of the Import CSV Service table
 */
public final class ImportCSVServiceDeclaration implements UserServiceDeclaration.OnTableView {

  /**
   * One rule per declaration instance, typed on TableViewEntitySelection to match the OnTableView
   * interface that this class implements.
   */
  private ServicePermissionRule<TableViewEntitySelection> permissionRule
          = new ImportServicePermissionRule();

  @Override
  public void defineProperties(
          UserServicePropertiesDefinitionContext defineContext) {

    defineContext.setLabel(DintInfoMessages.get_Dint_Service_ImportCSV_Label());
    defineContext.setDescription(DintInfoMessages.get_Dint_Service_ImportCSV_Description());

  }

  @Override
  public UserService<TableViewEntitySelection> createUserService() {
    return new ImportCSVUserService();
  }

  @Override
  public void declareWebComponent(WebComponentDeclarationContext declareContext) {
  }

  @Override
  public void defineActivation(ActivationContextOnTableView activationContext) {

    // Whether the action is available for a given table view is decided by the rule, not by this
    // class.
    activationContext.setPermissionRule(this.permissionRule);

  }

  @Override
  public ServiceKey getServiceKey() {
    // The workflow variant builds the same ImportCSVUserService under a separate key.
    return DintServiceKey.IMPORT_CSV_SERVICE;
  }

}
