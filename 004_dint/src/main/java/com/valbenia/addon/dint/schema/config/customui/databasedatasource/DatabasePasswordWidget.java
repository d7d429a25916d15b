/*
 * Renders a database password input together with a hidden input holding the stored value. On
 * validation it encrypts the submitted password to a hex string, unless the submitted value equals
 * that stored copy. write emits both inputs plus the global JavaScript functions getPassword and
 * getOldPassword, which the data source pane's connection test calls. write sets oldPassId and
 * validate reads it, so validating an instance depends on write having run on it first.
 */
package com.valbenia.addon.dint.schema.config.customui.databasedatasource;

import com.valbenia.addon.dint.common.util.DesEncrypter;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIPassword;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class DatabasePasswordWidget extends UISimpleCustomWidget {
  
  // Id of the hidden field holding the stored password, used on validation
  private String                      oldPassId;
  
  /**
   * Used only in validate: encrypt produces bytes, and bytesToHex turns them into the string that
   * replaces the field value.
   */
  private final DesEncrypter 			encrypter = new DesEncrypter("AES");

  public DatabasePasswordWidget(WidgetFactoryContext context) {
    super(context);
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext context) {
    UIPassword uiPassword = writer.newPassword(Path.SELF);
    writer.addWidget(uiPassword); // Display password widget

    String widgetName = writer.getWidgetName(Path.SELF);
    // JS get Password widget value
    printOldPasswordField(writer, context);
    writer.addJS("getPassword = function(){ return document.getElementById('").addJS(widgetName).addJS("').value;}");
  }
  
  /**
   * Returns true when the submitted value is identical to the hidden field's request parameter,
   * meaning the user left the stored, already encrypted hex string untouched. In that case
   * validate keeps it as is instead of encrypting it a second time.
   */
  private boolean passwordEncrypted(WidgetValidationContext context, Object value) {
	  return value.toString().equals(context.getOptionalRequestParameterValue(oldPassId));

  }
 
  @Override
  public void validate(WidgetValidationContext context) {

    Object value = context.getValueContext().getValue();
	super.validate(context);
	
	// An empty password field (null) is neither compared nor encrypted.
	if (value == null) {
		return;
	}
    // A new password is encrypted to hex and replaces the value. If encryption throws, an error is
    // added and the submitted value stays unchanged.
    if (!passwordEncrypted(context, value)) {
      try {
  		byte[] encodedValue = encrypter.encrypt((String)value);
		context.getValueContext().setNewValue(encrypter.bytesToHex(encodedValue));
	} catch (Exception ex) {
		context.getValueContext().addError(DintInfoMessages.get_Dint_Jndidatasource_Ecryptpasswordfailed().formatMessage(context.getSession().getLocale()));
	}
    }
  }
  
  private void printOldPasswordField(WidgetWriter writer, WidgetDisplayContext context) {
	    Object passwordValue = context.getValueContext().getValue();
	    String tmpPasswordValue = (passwordValue == null) ? "" : passwordValue.toString();
	    // Derived from the widget name so that each widget's hidden field gets its own id, which
	    // validate later uses as the request parameter name.
	    oldPassId = "ebx_addon_dint_" + writer.getWidgetName();
	    writer.add("<input type='hidden' name='" + oldPassId + "' id='" + oldPassId + "' value='" + escapeAttribute(tmpPasswordValue) + "'>");
	    writer.addJS("getOldPassword = function () { return document.getElementById('").addJS(oldPassId).addJS("').value;};");
	  }

  /**
   * The stored value is written inside a single-quoted HTML attribute, so quotes and markup
   * characters must be escaped. For example, a'b becomes a&#39;b, which keeps the quote from
   * closing the attribute early.
   */
  private static String escapeAttribute(String text) {
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
