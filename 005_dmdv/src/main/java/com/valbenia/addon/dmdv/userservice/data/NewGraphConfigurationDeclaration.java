/*
 * Declares a record-level user service for creating a graph configuration, backed by
 * NewGraphConfigurationService. It is active in dataspaces of every type but hidden at every
 * display location, so it does not appear as a listed action. Its label comes from the localized
 * info messages, and no web component is declared.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnRecord;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public final class NewGraphConfigurationDeclaration implements UserServiceDeclaration.OnRecord
{
    @Override
    public UserService<RecordEntitySelection> createUserService()
    {
        return new NewGraphConfigurationService();
    }

    @Override
    public void declareWebComponent(WebComponentDeclarationContext aWcContext)
    {
        // Do nothing

    }

    @Override
    public void defineActivation(ActivationContextOnRecord aContext)
    {
        aContext.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
        // HIDDEN affects only where the action is displayed. Activation still covers all the
        // dataspaces included above.
        aContext.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
        
    }
    

    @Override
    public void defineProperties(UserServicePropertiesDefinitionContext aDefContext)
    {
        aDefContext.setLabel(DMDVInfoMessages.get_Dmdv_Service_Graph_Data_New_Configuration());
    }
    
    @Override
    public ServiceKey getServiceKey()
    {
        return DMDVAPIConstants.NEW_GRAPH_DATA_CONFIG;  
    }
}
