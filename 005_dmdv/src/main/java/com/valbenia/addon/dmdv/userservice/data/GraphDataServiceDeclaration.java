/*
 * Registers a table-view service, keyed GRAPH_DATA, whose instances are GraphDataUserService
 * objects. It can be used as a perspective action or a workflow user task, with two input
 * parameters, configurationName and isExpandRecursively. A permission rule disables it whenever
 * the table view's dataset is a history dataset.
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
 * <b> Service Description:</b> </br>
 * </br>
 * Generates the data value graph on a table view, from the selected records or from an XPath parameter. </br>
 * The service is disabled on history datasets. </br>
 * 
 */
public final class GraphDataServiceDeclaration implements UserServiceDeclaration.OnTableView
{
    @Override
    public UserService<TableViewEntitySelection> createUserService()
    {
        // A new service object is returned on each call, so no state is shared between runs.
        return new GraphDataUserService<>();
    }

    @Override
    public void declareWebComponent(WebComponentDeclarationContext context)
    {
        context.setAvailableAsPerspectiveAction(true);
        context.setAvailableAsWorkflowUserTask(true);
        // GraphDataUserService.addCustomAttributes reads both parameters by these exact names, so
        // renaming one side without the other silently drops the value.
        context.addInputParameter("configurationName", DMDVInfoMessages.get_Services_GraphData_Property_ConfigurationName_Label(), DMDVInfoMessages.get_Services_GraphData_Property_ConfigurationName_Description());
        context.addInputParameter("isExpandRecursively", DMDVInfoMessages.get_Services_GraphData_Property_IsExpandRecursively_Label(), DMDVInfoMessages.get_Services_GraphData_Property_IsExpandRecursively_Description());
    }

    @Override
    public void defineProperties(UserServicePropertiesDefinitionContext context)
    {
        context.setLabel(DMDVInfoMessages.get_Dmdv_Service_Graph_Data_Title());
    }

    @Override
    public ServiceKey getServiceKey()
    {
        return DMDVAPIConstants.GRAPH_DATA;
    }

    @Override
    public void defineActivation(ActivationContextOnTableView context)
    {
        // Checked against the current table view selection: a history dataset gives the disabled
        // permission, and any other dataset gives the enabled one.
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
