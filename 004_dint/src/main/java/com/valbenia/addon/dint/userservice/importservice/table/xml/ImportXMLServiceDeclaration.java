/*
 * Registers the XML import service on table views. createUserService returns a new
 * ImportXMLService on each call, and the remaining methods supply its key, label and description.
 * defineActivation and declareWebComponent leave their contexts unchanged.
 */
package com.valbenia.addon.dint.userservice.importservice.table.xml;

import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

/**
 * Service declaration of {@link ImportXMLService}.
 *
 */
public final class ImportXMLServiceDeclaration implements UserServiceDeclaration.OnTableView {

  @Override
  public ServiceKey getServiceKey() {
    // Same key that ImportXMLService.getServiceKey returns, so the declaration and the running
    // service carry one identity.
    return DintServiceKey.IMPORT_XML_SERVICE;
  }

  @Override
  public UserService<TableViewEntitySelection> createUserService() {
    return new ImportXMLService();
  }

  @Override
  public void defineActivation(ActivationContextOnTableView actionContext) {
  }

  @Override
  public void defineProperties(UserServicePropertiesDefinitionContext propertiesDefContext) {
    propertiesDefContext.setLabel(DintInfoMessages.get_Dint_Service_ImportXML_Label());
    propertiesDefContext.setDescription(DintInfoMessages.get_Dint_Service_ImportXML_Description());
  }

  @Override
  public void declareWebComponent(WebComponentDeclarationContext context) {}

}
