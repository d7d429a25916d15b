/*
 * Declares a dataset-level user service that creates a TemplateUserService for each run and takes
 * its label from the save-preference message. It is hidden in every display location and offered
 * in no perspective, toolbar or workflow task, while still being activated in every dataspace
 * type.
 */
package com.valbenia.addon.dint.userservice.preference;

import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public class TemplateUserServiceDeclaration implements UserServiceDeclaration.OnDataset
{
    @Override
    public UserService<DatasetEntitySelection> createUserService()
    {
        return new TemplateUserService();
    }
    
    @Override
    public void declareWebComponent(WebComponentDeclarationContext context)
    {
        // All three web entry points are switched off, so the service cannot be started from a
        // perspective, a toolbar or as a workflow user task.
        context.setAvailableAsPerspectiveAction(false);
        context.setAvailableAsToolbarAction(false);
        context.setAvailableAsWorkflowUserTask(false);
    }
    
    @Override
    public void defineActivation(ActivationContextOnDataset context)
    {
        // Hidden everywhere it could be displayed, yet activation still covers every dataspace
        // type.
        context.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
        context.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
    }
    
    @Override
    public void defineProperties(UserServicePropertiesDefinitionContext context)
    {
        context.setLabel(DintInfoMessages.get_Dint_Service_SavePreference_Label());
    }
    
    @Override
    public ServiceKey getServiceKey()
    {
        // Returns the shared save-preference key, whose value is defined in DintServiceKey.
        return DintServiceKey.SAVE_PREFERENCE_SERVICE;
    }
}
