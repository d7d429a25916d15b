/*
 * Handles the Save, Save and Close, and Close buttons of the table configuration service.
 * processEvent saves the record when the save flag is set, and on any failure it reports the error
 * and stops. Otherwise, when closing, buildCloseEventOutcome reads the record's style and icon
 * fields. It returns a close outcome carrying a JavaScript call to parent.updateNodeStyle with
 * those values as arguments, and escapeJs keeps each value inside its single-quoted literal.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.valbenia.addon.dama.models.MediaType;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.model.graphdata.config.IconType;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata.BorderStyleEnum;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Session;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;

class TableConfigurationSaveCloseEvent implements UserServiceEvent {

  private final ObjectKey objectKey;
  /**
   * The two flags set which button this instance serves: save only, save then close, or close
   * only.
   */
  private boolean isSave;
  private boolean isClose;

  public TableConfigurationSaveCloseEvent(ObjectKey objectKey, boolean isSave, boolean isClose) {
    this.objectKey = objectKey;
    this.isClose = isClose;
    this.isSave = isSave;
  }

  @Override
  public UserServiceEventOutcome processEvent(UserServiceEventContext serviceContext) {
    if (isSave) {
      final Session session = serviceContext.getSession();
      try {
        final ProcedureResult result = serviceContext.save(this.objectKey);
        if (result.hasFailed()) {
          // A failed procedure result is rethrown, so that both kinds of failure go through the
          // catch blocks below.
          throw result.getException();
        }
      } catch (final OperationException e) {
        // Platform errors carry a localized message, which is shown in the session's locale.
        serviceContext.addError(e.getMessageForLocale(session.getLocale()));
        // A failed save returns here, so Save and Close never reaches the close step.
        return null;
      } catch (final Exception e) {
        serviceContext.addError(e.getMessage());
        return null;
      }
    }

    if (isClose) {
      return buildCloseEventOutcome(serviceContext, this.objectKey);      
    }
    // Save only: a successful save returns no outcome.
    return null;
  }
  
  private UserServiceEventOutcome buildCloseEventOutcome(UserServiceEventContext serviceContext, ObjectKey objectKey) {
    
    String backgroundColor = serviceContext.getValueContext(objectKey)
        .getValue(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_Background).toString();
    String borderColor = serviceContext.getValueContext(objectKey)
        .getValue(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_Border).toString();
    String textColor = serviceContext.getValueContext(objectKey)
        .getValue(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_Text).toString();
    String borderWith = serviceContext.getValueContext(objectKey)
        .getValue(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_BorderWidth).toString();

    Integer borderStyle = (Integer) serviceContext.getValueContext(objectKey)
        .getValue(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_BorderStyle);
    
    final Object iconTypeValue = serviceContext.getValueContext(objectKey)
      .getValue(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Type);
    // An unset icon type counts as STANDARD, which matches the default used by the node style
    // pane.
    String iconType = iconTypeValue == null ? IconType.STANDARD.toString() : iconTypeValue.toString();
    
    // Both values stay empty for an unrecognised icon type, and iconValue is filled only for DAMA
    // images.
    String iconLabel = "";
    String iconValue = "";

    
    // For STANDARD the label is the image field, and for IMAGE_URL it is the URL field; a null
    // field gives an empty string.
    if (IconType.STANDARD.toString().equals(iconType)) {
      final Object iconImage = serviceContext.getValueContext(objectKey)
              .getValue(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Image);  
      iconLabel = iconImage == null ? "" : iconImage.toString();
    } else if (IconType.IMAGE_URL.toString().equals(iconType)) {
      final Object iconUrl = serviceContext.getValueContext(objectKey)
          .getValue(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Url);
      iconLabel = iconUrl == null ? "" : iconUrl.toString();
    } else if (IconType.DAMA_IMAGE.toString().equals(iconType)) {
      MediaType mediaType = (MediaType) serviceContext.getValueContext(this.objectKey)
          .getValue(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_DamaImage);
      // The attachment is kept in iconValue while iconLabel is replaced by the image URL resolved
      // from it, so the callback receives both the stored reference and an address it can display.
      iconLabel = (mediaType != null ? mediaType.getAttachment() : "");
      iconValue = iconLabel;
      iconLabel = DataAccess.getInstance().getDAMImageURL(serviceContext.getSession(), iconLabel);
    }
    
    // The parent function reads its arguments by position: border colour, background, text colour,
    // border width, border style name, icon type, icon value, then icon label, each wrapped in
    // single quotes.
    return UserServiceNext.nextClose(
        "parent.updateNodeStyle('" + escapeJs(borderColor) + "'," + "'" + escapeJs(backgroundColor) + "'"
            + ",'" + escapeJs(textColor) + "'," + "'" + escapeJs(borderWith) + "'," + "'"
            + escapeJs(String.valueOf(BorderStyleEnum.parse(borderStyle))) + "'," +  "'" + escapeJs(iconType) + "'," + "'" + escapeJs(iconValue) + "'," + "'" + escapeJs(iconLabel) + "')"
    );
  }

  // Escapes a value for use inside a single-quoted JavaScript string literal
  private static String escapeJs(String value) {
    // A null value is returned unchanged.
    if (value == null) {
      return null;
    }
    // Backslashes are doubled first so that the backslashes added by the later replacements are
    // not doubled again. For example, a\b's becomes a\\b\'s, and </script> becomes <\/script>,
    // which cannot close an enclosing script tag.
    return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
        .replace("</", "<\\/");
  }
}
