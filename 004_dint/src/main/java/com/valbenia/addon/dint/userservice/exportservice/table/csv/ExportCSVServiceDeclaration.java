/*
 * Declares the CSV export as a table-view user service: the framework reads its service key, a
 * localized label and description, an activation scope that takes in every dataspace type, and a
 * factory for the service object through the UserServiceDeclaration.OnTableView callbacks.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.csv;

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

public final class ExportCSVServiceDeclaration implements UserServiceDeclaration.OnTableView {

  @Override
  public ServiceKey getServiceKey() {
    return DintServiceKey.EXPORT_CSV_SERVICE;
  }

  @Override
  public void defineProperties(UserServicePropertiesDefinitionContext aContext) {
    aContext.setLabel(DintInfoMessages.get_Dint_Service_ExportCSV_Label());
    aContext.setDescription(DintInfoMessages.get_Dint_Service_ExportCSV_Description());
  }

  /**
   * Activation only widens the dataspace scope; no permission rule and no display spec are set
   * here, unlike the workflow variant, which hides the action.
   */
  @Override
  public void defineActivation(ActivationContextOnTableView aContext) {
    aContext.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
  }

  @Override
  public UserService<TableViewEntitySelection> createUserService() {
    return new ExportCSVUserService();
  }

  @Override
  public void declareWebComponent(WebComponentDeclarationContext aContext) {

    // no implementation

  }

}
