/*
 * Dataset-level user service that opens the client application at the route "/graphicalMapping".
 * DECLARATION registers it under the key "GraphicalMapping" for datasets, activated for all
 * dataspaces and hidden for all locations, with localized label and description. Its validate and
 * setupObjectContext hooks do nothing, and processEventOutcome returns the outcome it receives.
 * All visible behavior therefore comes from the base class's initialize and setupDisplay.
 */
package com.valbenia.addon.dint.userservice.graphicalmapping;

import com.valbenia.addon.dint.help.LinksToDocumentation;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.UserServiceDeclarationBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.UserServiceWriter;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

public final class GraphicalMappingUserService<T extends DatasetEntitySelection>
        extends
        AbstractRESTUserService<T>
{
    /**
     * The constructor reference serves as the factory that builds a new service instance each time
     * the declaration creates one.
     */
    public static final UserServiceDeclaration<DatasetEntitySelection, ActivationContextOnDataset> DECLARATION = UserServiceDeclarationBuilder
            .onDataset("GraphicalMapping", GraphicalMappingUserService::new).withLabel(DintInfoMessages.get_Dint_Service_GraphicalMapping_Label())
            .withDesc(DintInfoMessages.get_Dint_Service_GraphicalMapping_Description()).activateForAllDataspaces().hideForAllLocations()
            .build();

    @Override
    protected String getEntryRoute() {
        // Must start with "/", or the RESTClientApplication constructor throws
        // IllegalArgumentException when the pane renders.
        return "/graphicalMapping";
    }

    @Override
    public UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<T> arg0,
            UserServiceEventOutcome arg1)
    {
        // Returns the given outcome unchanged.
        return arg1;
    }

    @Override
    public void setupObjectContext(UserServiceSetupObjectContext<T> arg0, UserServiceObjectContextBuilder arg1)
    {
        // do nothing
    }

    @Override
    public void validate(UserServiceValidateContext<T> arg0)
    {
        // do nothing
    }

    @Override
    protected void addCustomAttributes(UserServiceSetupDisplayContext<T> userSetupContext,
            UserServiceDisplayConfigurator configurator, UserServiceWriter writer, RESTClientApplication client)
    {
        // do nothing in this case
    }

    @Override
    protected LinkToDocumentation getHelpURL() {
        return LinksToDocumentation.DOCUMENTATION_INDEX;
    }
}
