/*
 * Declares the test import template service on table views. Each createUserService call returns a
 * new TestImportTemplateAPIService, so step state never carries over between runs. The empty hooks
 * add no web component, activation rule or properties.
 */
package com.valbenia.addon.dint.userservice.testtemplateapi.testimport;

import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public class TestImportTemplateAPIServiceDeclare implements UserServiceDeclaration.OnTableView {

	@Override
	public UserService<TableViewEntitySelection> createUserService() {
		return new TestImportTemplateAPIService();
	}

	@Override
	public void declareWebComponent(WebComponentDeclarationContext context) {
	}

	@Override
	public void defineActivation(ActivationContextOnTableView context) {
	}

	@Override
	public void defineProperties(UserServicePropertiesDefinitionContext context) {
	}

	@Override
	public ServiceKey getServiceKey() {	
		 // The service is identified by this pair of module name and service name.
		 return ServiceKey.forModuleServiceName("ebx-addon-dint", "Test import template (api)");
	}

}
