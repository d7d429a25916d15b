/*
 * Declares the Excel export as a table-view user service: it supplies the service key, a localized
 * label and description, activation in every dataspace type, and a factory for the service object,
 * which the framework reads through the UserServiceDeclaration.OnTableView callbacks.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.excel;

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

public final class ExportExcelServiceDeclaration implements UserServiceDeclaration.OnTableView {

  @Override
  public ServiceKey getServiceKey() {
    return DintServiceKey.EXPORT_EXCEL_SERVICE;
  }

  @Override
  public void defineProperties(UserServicePropertiesDefinitionContext aContext) {
    aContext.setLabel(DintInfoMessages.get_Dint_Service_ExportEXCEL_Label());
    aContext.setDescription(DintInfoMessages.get_Dint_Service_ExportEXCEL_Description());
  }

  /**
   * Activation only widens the dataspace scope; nothing here sets a permission rule or hides the
   * action, which is where the Excel workflow declaration differs.
   */
  @Override
  public void defineActivation(ActivationContextOnTableView aContext) {
    aContext.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
  }

  @Override
  public UserService<TableViewEntitySelection> createUserService() {
    return new ExportExcelUserService();
  }

  @Override
  public void declareWebComponent(WebComponentDeclarationContext aContext) {
    // no implementation

  }

}
