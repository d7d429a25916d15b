/*
 * Serves sniplets over HTTP. GET and POST both go through one handler that checks add-on
 * activation, picks the sniplet class name and builds a ContentController for the request. It then
 * writes either the sniplet's HTML, with its page script in non-Ajax modes, or the page JavaScript
 * alone. The class name comes from the sniplet parameter, then snipletService, then the subclass
 * default. Subclasses supply the mapping given to the ContentController, the default sniplet and
 * the message shown when the add-on is disabled.
 */
package com.valbenia.addon.common.ui;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonActivation;
import com.valbenia.addon.common.CommonException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**Servlet from which {@link Sniplet} can be run. It instantiates a sniplet object using either a
 * "sniplet" or "snipletService" parameter or the {@link #getDefaultSniplet()},
 * display it and returns HTML or Javascript code.
 */
public abstract class SnipletServlet extends HttpServlet
{

  public static final String SNIPLET_SERVICE = "snipletService";
  public static final String SNIPLET = "sniplet";

  /** Name of the request parameter holding the content type. */
  public static final String CONTENT = "sniplet_content";
  /** Name of the request parameter holding the access mode. */
  public static final String MODE = "sniplet_mode";

  /** {@inheritDoc} */
  @Override
  protected final void doGet(HttpServletRequest req, HttpServletResponse resp)
    throws ServletException, IOException
  {
    // Both verbs share handleRequest. doGet and doPost are final, so subclasses customise
    // behaviour only through the abstract hooks.
    handleRequest(req, resp);
  }

  /** {@inheritDoc} */
  @Override
  protected final void doPost(HttpServletRequest req, HttpServletResponse resp)
    throws ServletException, IOException
  {
    handleRequest(req, resp);
  }

  private void handleRequest(HttpServletRequest req, HttpServletResponse resp)
  {
    ServiceContext sContext = ServiceContext.getServiceContext(req);
    AddonActivation activation = AddonActivation.getActivation(sContext);
    // When the add-on is disabled, no sniplet is created and nothing is written; only the optional
    // message is added to the service context.
    if (activation.isDisabled())
    {
      UserMessage errorMessage = getAddonActivationErrorMessage();
      if (errorMessage != null)
        sContext.addMessage(getAddonActivationErrorMessage());
      return;
    }
    // Fallback order is sniplet, then snipletService, then getDefaultSniplet(), and the first
    // non-empty value wins. If all three are empty, the request ends in IllegalStateException.
    String snipletClassname = req.getParameter(SNIPLET);
    if (AddonStringUtils.isEmpty(snipletClassname))
    {
      snipletClassname = req.getParameter(SNIPLET_SERVICE);
    }
    if (AddonStringUtils.isEmpty(snipletClassname))
    {
      snipletClassname = getDefaultSniplet();
    }
    if (AddonStringUtils.isEmpty(snipletClassname))
      throw new IllegalStateException();

    ContentType contentType = ContentType.parse(req.getParameter(CONTENT));
    AccessMode mode = AccessMode.parse(req.getParameter(MODE));
    // Ajax responses get UTF-8 as their character encoding before anything is written through the
    // ContentController.
    if (mode.isAjax())
    {
      resp.setCharacterEncoding("UTF-8");
    }

    ContentController contentController = new ContentController(req, getServletMapping(), mode);
    Sniplet sniplet;
    try
    {
      // The servlet's own class loader is used. Any lookup or construction failure is rethrown as
      // an unchecked IllegalStateException.
      sniplet = SnipletFactory.get(snipletClassname, contentController,
        this.getClass().getClassLoader());
    }
    catch (CommonException ex)
    {
      throw new IllegalStateException(ex);
    }
    // The JS content type writes only the sniplet's page JavaScript as raw output and is refused
    // in direct mode.
    if (contentType.isJS())
    {
      if (mode.isDirect())
        throw new IllegalStateException("Should not be here");
      String javaScript = sniplet.getJavaScriptForPage();
      if (AddonStringUtils.isEmpty(javaScript))
        return;
      contentController.getWriter().add(javaScript);
    }
    else
    {
      // HTML path: the sniplet writes its content first, and its response code then becomes the
      // HTTP status.
      sniplet.display();
      resp.setStatus(sniplet.getResponseCode());
      // Ajax requests end after the HTML. Other modes append the page JavaScript through addJS,
      // unless it is empty.
      if (mode.isAjax())
        return;
      String javaScript = sniplet.getJavaScriptForPage();
      if (AddonStringUtils.isEmpty(javaScript))
        return;
      contentController.getWriter().addJS(javaScript);
    }
  }

  /** @return the servlet mapping used by this servlet. */
  protected abstract String getServletMapping();

  /** @return default sniplet classname instantiated by the servlet when no sniplet param is found
   *         in request. */
  protected abstract String getDefaultSniplet();

  /** @return the warning message to display to the user if the addon is deactivated. */
  protected abstract UserMessage getAddonActivationErrorMessage();
}
