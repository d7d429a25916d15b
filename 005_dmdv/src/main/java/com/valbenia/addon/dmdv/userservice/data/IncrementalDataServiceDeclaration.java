/*
 * Registers a table-view service, keyed GRAPH_DATA_WITHOUT_CONFIGURATION, whose instances are
 * IncrementalDataUserService objects. It can be used as a perspective action or a workflow user
 * task. Unlike GraphDataServiceDeclaration, it declares no input parameters. It is disabled on
 * history datasets and enabled on all other datasets.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.permission.ServicePermissionRule;
import com.valbenia.userservice.permission.ServicePermissionRuleContext;
import com.valbenia.userservice.permission.UserServicePermission;

/**
 * 
 * <b> Service Description:</b> </br>
 * </br>
 * Displays the incremental data graph on a table view, without a graph configuration. </br>
 * The service is disabled on history datasets. </br>
 * 
 */
public final class IncrementalDataServiceDeclaration implements UserServiceDeclaration.OnTableView
{

    @Override
    public UserService<TableViewEntitySelection> createUserService()
    {
        // A fresh service object is created for each call.
        return new IncrementalDataUserService<>();
    }

    @Override
    public void declareWebComponent(WebComponentDeclarationContext context)
    {
        // Both exposures are enabled, but no input parameters are declared, so a perspective or
        // workflow definition cannot pass configuration values to this service.
        context.setAvailableAsPerspectiveAction(true);
        context.setAvailableAsWorkflowUserTask(true);
    }

    @Override
    public void defineProperties(UserServicePropertiesDefinitionContext context)
    {
        context.setLabel(DMDVInfoMessages.get_Dmdv_Service_Graph_Incremental_Data_Title());
    }

    @Override
    public ServiceKey getServiceKey()
    {
        return DMDVAPIConstants.GRAPH_DATA_WITHOUT_CONFIGURATION;
    }

    @Override
    public void defineActivation(ActivationContextOnTableView context)
    {
        // Uses the same history-dataset rule as GraphDataServiceDeclaration, so both graph
        // services are enabled and disabled on the same datasets.
        context.setPermissionRule(new ServicePermissionRule<TableViewEntitySelection>()
        {
            @Override
            public UserServicePermission getPermission(ServicePermissionRuleContext<TableViewEntitySelection> context)
            {
                if ((context.getEntitySelection().getDataset().isHistory()))
                {
                    return UserServicePermission.getDisabled();
                }
                return UserServicePermission.getEnabled();
            }
        });
    }
}
