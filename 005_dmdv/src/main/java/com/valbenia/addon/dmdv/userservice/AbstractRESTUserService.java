package com.valbenia.addon.dmdv.userservice;

import com.onwbp.base.repository.ModuleName;
import com.valbenia.addon.dmdv.help.LinksToDocumentation;
import com.valbenia.addon.utils.AddonUserServiceUtils;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceExtended;
import com.valbenia.userservice.UserServiceInitializeContext;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceWriter;

import java.util.Collections;

/**
 * A custom user service stub that directly inserts a REST client application.
 *
 * @param <T> The type of entity selection concerned by this user service.
 */
public abstract class AbstractRESTUserService<T extends EntitySelection> implements UserServiceExtended<T> {

  private static final String TAG_BASE = "base";
  private static final String TAG_ATTR_HREF = "href";

  /**
   * Call the isValidate method before to invoke base initialize method.
   */
  @Override
  public final UserServiceEventOutcome initialize(UserServiceInitializeContext<T> context) {
    // When validation fails, the service closes before any header tag is added.
    if (!this.isValidated(context)) {
      return UserServiceNext.nextClose();
    }

    // Inject the base with relative path to resource folder
    String scriptFolderUrl = context.getURLForResource(ModuleName.ADDON_DMDV_NAME.getStringName(), ResourceType.JSCRIPT, "", null);
    AddonUserServiceUtils.addHeaderTag(context, TAG_BASE, Collections.singletonMap(TAG_ATTR_HREF, scriptFolderUrl));

    // Returning null keeps the service open so it goes on to display.
    return null;
  }

  /**
   * Where display the client application.
   */
  @Override
  public final void setupDisplay(final UserServiceSetupDisplayContext<T> context, UserServiceDisplayConfigurator configurator) {
    // Instanciate a new displayer for REST Client Application
    UserServicePane userServicePane = (serviceContext, writer) -> {

      // The pane runs when the service is rendered, so a new client application is built for each
      // render.
      RESTClientApplication client =
          new RESTClientApplication(configurator, writer, this.getEntryRoute());

      // Add subclass potential custom attribute
      this.addCustomAttributes(context, configurator, writer, client);

      // Declare URL to call when client application want to close the current service
      String urlForEndingService = writer.getURLForEndingService();
      // closeURL is set after the subclass attributes. A subclass attribute with the same name is
      // replaced.
      client.addAttribute("closeURL", urlForEndingService);
      client.display();

    };
    configurator.setContent(userServicePane);
    configurator.setDetectionOfLostModificationDisabled(true);
    configurator.setBottomBarDisplayed(false);
    // The help link is resolved per session from the documentation returned by getHelpURL.
    configurator.setURLForContextualHelp(getHelpURL().getURL(configurator, context.getSession()));
  }

  /**
   * Returns <code>true</code> if the {@link AbstractRESTUserService#initialize} method must be
   * computed.
   *
   * @param context
   *          The context of the user service invocation.
   * @return <code>true</code> is the {@link AbstractRESTUserService#initialize} method must be
   *         applied.
   */
  protected boolean isValidated(UserServiceInitializeContext<T> context) {
    return true;
  }

  /**
   * @return The base documentation url page which defines this service.
   */
  protected LinkToDocumentation getHelpURL() {
    return LinksToDocumentation.DOCUMENTATION_INDEX;
  }

  /**
   * @return The route the client application uses to dispatch its views.
   */
  protected abstract String getEntryRoute();

  /**
   * @param serviceContext
   *          The context of the user service invocation.
   * @param configurator
   *          The user service display configurator used to configure global properties.
   * @param writer
   *          The user service writer.
   * @param client
   *          The ebx client application
   */
  protected abstract void addCustomAttributes(UserServiceSetupDisplayContext<T> serviceContext,
      UserServiceDisplayConfigurator configurator, UserServiceWriter writer,
      RESTClientApplication client);

}
