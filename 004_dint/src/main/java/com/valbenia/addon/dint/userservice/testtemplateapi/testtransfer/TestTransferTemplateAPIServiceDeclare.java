/*
 * Declares the transfer template test as a table-view user service identified by a module name and
 * a service label, and builds a new TestTransferTemplateAPIService each time one is requested. The
 * activation, properties and web component hooks add nothing.
 */
package com.valbenia.addon.dint.userservice.testtemplateapi.testtransfer;

import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public class TestTransferTemplateAPIServiceDeclare implements UserServiceDeclaration.OnTableView {

  @Override
  public UserService<TableViewEntitySelection> createUserService() {
    // A new instance per call, so each service run starts with its own eventOutcome at OPTION.
    return new TestTransferTemplateAPIService();
  }

  @Override
  public ServiceKey getServiceKey() {
    // The service key combines the module name with the label shown for the service.
    return ServiceKey.forModuleServiceName("ebx-addon-dint",
        "Test transfer template (api)");
  }

  @Override
  public void defineActivation(final ActivationContextOnTableView context) {
    // Do nothing
  }

  @Override
  public void defineProperties(final UserServicePropertiesDefinitionContext context) {
    // Do nothing
  }

  @Override
  public void declareWebComponent(final WebComponentDeclarationContext context) {
    // Do nothing
  }
}
