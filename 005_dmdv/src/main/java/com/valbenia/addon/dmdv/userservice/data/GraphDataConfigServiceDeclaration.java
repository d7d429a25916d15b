/*
 * Declares a record action that creates a GraphDataConfigUserService with false as its constructor
 * flag; the admin declaration passes true. The action gets a title label and its own service key.
 * It is hidden at every display location, yet it is activated for all schema nodes and ignores the
 * default dataspace excludes.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnRecord;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

/**
 * Action : Graph Data configuration Declaration
 *
 */
public final class GraphDataConfigServiceDeclaration implements UserServiceDeclaration.OnRecord {

    @Override
    public UserService<RecordEntitySelection> createUserService() {
        return new GraphDataConfigUserService<>(false);
    }

    @Override
    public void defineProperties(final UserServicePropertiesDefinitionContext aDefinitionContext) {
        aDefinitionContext.setLabel(DMDVInfoMessages.get_Dmdv_Service_Graph_Data_Config_Title());
    }

    @Override
    public ServiceKey getServiceKey() {
        return DMDVAPIConstants.GRAPH_DATA_CONFIG;
    }

    @Override
    public void defineActivation(final ActivationContextOnRecord aContext) {
        // HIDDEN keeps the action out of every display location, and includeAllSchemaNodes lets it
        // activate on records of any schema node rather than one table.
        aContext.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
        aContext.includeAllSchemaNodes();
        aContext.setIgnoreDataspacesDefaultExcludes(true);
    }

    @Override
    public void declareWebComponent(final WebComponentDeclarationContext aDeclarationContext) {
    }
}
