/*
 * Registers the table-level Excel import action. It supplies a label and description, gates
 * activation with an ImportServicePermissionRule, and builds a new ImportExcelUserService whenever
 * the framework asks for one. The rule is created once with the declaration and passed to the
 * framework in defineActivation, so every activation check of this declaration uses the same rule
 * object. No web component parameters are declared.
 */
package com.valbenia.addon.dint.userservice.importservice.table.excel;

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
 * Declaration of the Import Excel Service table
 */
public final class ImportExcelServiceDeclaration implements UserServiceDeclaration.OnTableView {

  /**
   * One rule per declaration instance, typed on TableViewEntitySelection to match the OnTableView
   * interface; the CSV table declaration builds its own rule of the same class.
   */
  private ServicePermissionRule<TableViewEntitySelection> permissionRule
          = new ImportServicePermissionRule();

  @Override
  public void defineProperties(
          UserServicePropertiesDefinitionContext defineContext) {

    defineContext.setLabel(DintInfoMessages.get_Dint_Service_ImportEXCEL_Label());
    defineContext.setDescription(DintInfoMessages.get_Dint_Service_ImportEXCEL_Description());

  }

  @Override
  public UserService<TableViewEntitySelection> createUserService() {
    return new ImportExcelUserService();
  }

  @Override
  public void declareWebComponent(WebComponentDeclarationContext declareContext) {
  }

  @Override
  public void defineActivation(ActivationContextOnTableView activationContext) {

    // Availability on a given table view is decided by the rule, not by this declaration.
    activationContext.setPermissionRule(this.permissionRule);

  }

  @Override
  public ServiceKey getServiceKey() {
    // The Excel table workflow variant builds the same ImportExcelUserService under its own key.
    return DintServiceKey.IMPORT_EXCEL_SERVICE;
  }

}
