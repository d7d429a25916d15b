/*
 * Base for user services whose pane is a browser client application loaded from the add-on's
 * JavaScript resources. initialize adds an HTML base tag whose href is the module's JSCRIPT
 * resource URL, so that relative paths in the page resolve against it. setupDisplay installs a
 * pane that builds a RESTClientApplication with the subclass's entry route, lets the subclass add
 * attributes, adds closeURL, and writes the page. Both methods are final, so subclasses shape the
 * page only through getEntryRoute, addCustomAttributes and getHelpURL.
 */
package com.valbenia.addon.dint.userservice.graphicalmapping;

import com.onwbp.base.repository.ModuleName;
import com.valbenia.addon.dint.help.LinksToDocumentation;
import com.valbenia.addon.utils.AddonUserServiceUtils;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceExtended;
import com.valbenia.userservice.UserServiceInitializeContext;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceWriter;

import java.util.Collections;

public abstract class AbstractRESTUserService<T extends EntitySelection>
        implements
            UserServiceExtended<T>
{
    private final static String TAG_BASE = "base";
    private final static String TAG_ATTR_HREF = "href";

    @Override
    public final UserServiceEventOutcome initialize(UserServiceInitializeContext<T> context)
    {
        // add base href
        String scriptFolderUrl = context.getURLForResource(ModuleName.ADDON_DINT_NAME.getStringName(),
                ResourceType.JSCRIPT, "", null);
        AddonUserServiceUtils.addHeaderTag(context, TAG_BASE, Collections.singletonMap(TAG_ATTR_HREF, scriptFolderUrl));
        return null;
    }

    @Override
    public final void setupDisplay(UserServiceSetupDisplayContext<T> context,
            UserServiceDisplayConfigurator configurator)
    {
        // The lambda runs when the pane is rendered rather than during setup, so each render
        // builds a new client with that render's writer.
        UserServicePane userServicePane = (serviceContext, writer) -> {
            RESTClientApplication client = new RESTClientApplication(configurator, writer, getEntryRoute());
            addCustomAttributes(context, configurator, writer, client);
            String urlForEndingService = writer.getURLForEndingService();
            // Added after the subclass attributes, so a subclass attribute named closeURL is
            // replaced, because the attribute map keeps the last value put for a name.
            client.addAttribute("closeURL", urlForEndingService);
            client.display();
        };
        configurator.setContent(userServicePane);
        configurator.setDetectionOfLostModificationDisabled(true);
        configurator.setBottomBarDisplayed(false);
        configurator.setURLForContextualHelp(this.getHelpURL().getURL(configurator, context.getSession()));
    }

    /**
     * Default help link, which subclasses may override; setupDisplay resolves it against the
     * configurator and the session.
     */
    protected LinkToDocumentation getHelpURL() {
        return LinksToDocumentation.DOCUMENTATION_INDEX;
    }

    protected abstract String getEntryRoute();

    protected abstract void addCustomAttributes(UserServiceSetupDisplayContext<T> userSetupContext,
                                                UserServiceDisplayConfigurator configurator,
                                                UserServiceWriter writer,
                                                RESTClientApplication client);
}
