/*
 * Runs the save, save-and-close and close buttons of the link configuration editor; the two
 * constructor flags decide which of the steps happen. It reads the link style list from the edited
 * record, saves when isSave is set and stops at the first save error. When isClose is set it then
 * closes, and if a default style exists it hands the parent page a script call that carries that
 * style's values, escaped for a single-quoted script string.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.schema.bean.graphdata.GraphDataLinkStyleBean;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata.BorderStyleEnum;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Session;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;

import java.util.List;

/**
 * Event Save, Save and Close or Close occurring during the edition of a link configuration.
 * When saving fails, the error messages are pushed to the user. When closing, the default
 * link style is passed to the parent UI.
 */
class LinkConfigurationSaveCloseEvent
    implements UserServiceEvent
{
  private final ObjectKey objectKey;

  /**
   * Set only in the constructor; LinkConfigurationService creates (false,true) for close,
   * (true,false) for save and (true,true) for save and close.
   */
  private boolean isClose;

  private boolean isSave;

  public LinkConfigurationSaveCloseEvent(
      ObjectKey objectKey,
      boolean isSave,
      boolean isClose)
  {
    this.objectKey = objectKey;
    this.isClose = isClose;
    this.isSave = isSave;
  }

  @Override
  @SuppressWarnings("unchecked")
  public UserServiceEventOutcome processEvent(UserServiceEventContext serviceContext)
  {
    // The list is read from the value context before any save, so the values sent to the parent
    // are those held in the form.
    List<GraphDataLinkStyleBean> linkStyles = (List<GraphDataLinkStyleBean>) serviceContext
        .getValueContext(this.objectKey)
        .getValue(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkStyleTab_LinkStyle);

    GraphDataLinkStyleBean defaultLinkStyle = getDefaultLinkStyle(linkStyles);

    if (this.isSave)
    {
      Session session = serviceContext.getSession();
      try
      {
        // Try to save
        ProcedureResult result = serviceContext.save(this.objectKey);
        // A failed ProcedureResult is rethrown so that it reaches one of the two catch blocks
        // below.
        if (result.hasFailed())
        {
          throw result.getException();
        }
      }
      catch (OperationException e)
      {
        // OperationException supplies a message in the session locale, while other exceptions use
        // getMessage; returning null here skips the close step after a failed save.
        serviceContext.addError(e.getMessageForLocale(session.getLocale()));
        return null;
      }
      catch (Exception e)
      {
        serviceContext.addError(e.getMessage());
        return null;
      }
    }
    if (this.isClose)
    {
      // we need to pass some params to the parent UI
      if (defaultLinkStyle != null)
      {        
        // Example: color "#ff0000", width 2 and a given line style produce
        // parent.updateLinkStyle('#ff0000','<line>','<border>','2'), where the style value is
        // first mapped through BorderStyleEnum.parse.
        return UserServiceNext.nextClose("parent.updateLinkStyle('" + toScriptStringContent(defaultLinkStyle.getColor()) + "','" + toScriptStringContent(defaultLinkStyle.getLineStyle())
            + "','" + toScriptStringContent(BorderStyleEnum.parse(defaultLinkStyle.getStyle())) + "','" + toScriptStringContent(defaultLinkStyle.getWidth()) + "')");
      } else {
        return UserServiceNext.nextClose();
      }
    }
    return null;
  }

  private static String toScriptStringContent(Object value)
  {
    String text = String.valueOf(value);
    StringBuilder builder = new StringBuilder(text.length());
    for (char c : text.toCharArray())
    {
      if (Character.isLetterOrDigit(c) || c == ' ' || c == '#' || c == '.' || c == ','
          || c == '-' || c == '_' || c == '%')
      {
        builder.append(c);
      }
      else
      {
        builder.append(String.format("\\u%04x", (int) c));
      }
    }
    return builder.toString();
  }

  private GraphDataLinkStyleBean getDefaultLinkStyle(List<GraphDataLinkStyleBean> linkStyles)
  {
    // The default style is the first one whose condition label is empty; for labels ["x", "", ""]
    // the second style is returned, and null is returned when every label is set.
    for (GraphDataLinkStyleBean linkStyle : linkStyles)
    {
      String condition = linkStyle.getCondition().getLabel();
      if (StringUtils.isEmpty(condition))
      {
        return linkStyle;
      }
    }
    return null;
  }
}
