/*
 * A sniplet that shows the progress of a task stored in a shared cache, keyed by the session's
 * user reference and a service key from the subclass. display writes the current progress.
 * getJavaScriptForPage builds the polling script from the Ajax component name, redirect URL, key
 * and refresh interval that the subclass supplies. When no progress entry exists, both paths write
 * nothing and an error message is added to the controller.
 */
package com.valbenia.addon.common.ui;

import com.valbenia.addon.common.i18n.ErrorMessages;
import com.valbenia.addon.common.util.UIUtils;
import com.valbenia.service.ServiceKey;

/**
 * A {@link Sniplet} displaying the progress information of an asynchronous task, refreshed
 * through an Ajax component.
 */
public abstract class UIWaitingSniplet extends Sniplet
{

  /**
   * Constructs the waiting UI.
   * 
   * @param contentController
   *          the content controller.
   */
  public UIWaitingSniplet(ContentController contentController)
  {
    super(contentController);
  }

  /** {@inheritDoc} */
  @Override
  public void display()
  {
    CommonProgressInformation progressInformation = getProgressInformation();
    // Nothing is written when no entry exists, since getProgressInformation has already added the
    // error message.
    if (progressInformation == null)
      return;

    UIUtils.getInstance().writeProgressInformation(this.controller.getWriter(), progressInformation);
  }

  /**
   * The Ajax component called to update the progress information.
   * 
   * @return the ajaxcomponent name
   */
  public abstract String getAjaxComponentName();

  /**
   * The URL to redirect to once the process is over.
   * 
   * @return redirection URL
   */
  public abstract String getUrlToRedirect();

  /**
   * The {@link ServiceKey} identifying, with the current user, the progress information in the
   * cache.
   * 
   * @return the service key to use
   */
  public abstract ServiceKey getServiceKey();

  /**
   * The number of milliseconds between updates in progress information.
   * 
   * @return 500 by default.
   */
  public int getAjaxRefreshInterval()
  {
    // Subclasses can override this to poll more or less often; the value goes unchanged into the
    // generated script.
    return 500;
  }

  /**
   * Read from cache and return the {@link CommonProgressInformation} associated to a service key.
   * 
   * @return the CommonProgressInformation
   */
  public CommonProgressInformation getProgressInformation()
  {
    // The key combines the user reference with the service key, so the same service key gives a
    // separate entry for each user.
    CommonProgressInformation progressInformation = CommonProgressInformationCache.getInstance()
      .get(new CommonProgressInformationKey(this.controller.getSession().getUserReference(),
        getServiceKey()));
    if (progressInformation == null)
      this.controller.addMessage(ErrorMessages.get_Common_Uiwaiting_Error_Progress_Information_Not_Available());
    return progressInformation;
  }

  /** {@inheritDoc} */
  @Override
  public String getJavaScriptForPage()
  {
    CommonProgressInformation progressInformation = getProgressInformation();
    // An empty string makes SnipletServlet skip writing any page script.
    if (progressInformation == null)
      return "";
    return UIUtils.getInstance().getProgressInformationJS(this.controller.getWriter(),
      getServiceKey(), getAjaxComponentName(), getUrlToRedirect(), getProgressInformation(),
      getAjaxRefreshInterval());

  }
}
