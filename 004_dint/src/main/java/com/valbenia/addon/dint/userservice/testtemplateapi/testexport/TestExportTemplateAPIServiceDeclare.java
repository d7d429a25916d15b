/*
 * Declares a table-view user service that creates a TestExportTemplateService for each run. The
 * web component, activation and property callbacks are left empty, so nothing is configured for
 * them here.
 */
package com.valbenia.addon.dint.userservice.testtemplateapi.testexport;

import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public class TestExportTemplateAPIServiceDeclare implements UserServiceDeclaration.OnTableView
{

    @Override
    public UserService<TableViewEntitySelection> createUserService()
    {
        return new TestExportTemplateService();
    }

    @Override
    public void declareWebComponent(WebComponentDeclarationContext context)
    {

    }

    @Override
    public void defineActivation(ActivationContextOnTableView context)
    {

    }

    @Override
    public void defineProperties(UserServicePropertiesDefinitionContext context)
    {

    }

    @Override
    public ServiceKey getServiceKey()
    {
        // The key combines a module name with a service name given as literals, not a shared
        // constant as the preference declaration uses.
        return ServiceKey.forModuleServiceName("ebx-addon-dint", "Test export template (api)");
    }
}
