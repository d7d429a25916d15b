package com.valbenia.addon.common.userservice;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.CommonConstant;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

/**
 * OOTB base user service to allow display custom waiting UI
 * 
 * @param <SC>
 *            context to store the Orchestra entities corresponding to the current user service
 */
public class DefaultUIWaiting<SC extends AddonServiceContext> extends WaitingUI<SC> {

  private final UserMessage title;

  @Override
  public void writePane(UserServicePaneContext context, UserServicePaneWriter aWriter) {
    // Before the service has started, the pane only redirects the browser to this service's action
    // URL, which fires processEvent.
    if (serviceContext.getAction() == null) {
      aWriter.addJS("window.location.href='" + aWriter.getURLForAction(this) + "'");
    } else {
      super.writePane(context, aWriter);
    }
  }

  @Override
  public UserServiceEventOutcome processEvent(UserServiceEventContext aContext) {
    // The first event after the redirect starts the work. Any later event marks the context as
    // ended and closes the service.
    if (serviceContext.getAction() == null) {
      return CommonConstant.CommonAction.START;
    }
    serviceContext.setAction(CommonConstant.CommonAction.END);
    return UserServiceNext.nextClose();
  }

  @Override
  protected final UIFormLabelSpec getTitlePage() {
    // Without a title the page shows no title label.
    if (title == null) {
      return null;
    }
    return new UIFormLabelSpec(title);
  }

  /** Empty constructor */
  public DefaultUIWaiting() {
    this.title = null;
  }

  /**
   * Initialise the user service with default behaviour (display waiting UI)
   * 
   * @param title
   *            title of the user service
   */
  public DefaultUIWaiting(UserMessage title) {
    this.title = title;
  }
}
