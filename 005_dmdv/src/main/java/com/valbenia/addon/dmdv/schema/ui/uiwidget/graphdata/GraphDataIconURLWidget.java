/*
 * Renders and validates the icon URL field of a table configuration. write lays out a text box for
 * the URL and an icon-only preview button. The button's inline script opens the typed URL in a new
 * window. validate rejects an empty or foreign-domain URL when the icon type is IMAGE_URL. write
 * also stores the server's own domain and protocol in instance fields, and validate's cross-domain
 * check reads them, so that check depends on write having filled them first.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata;

import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.constant.DMDVConstants;
import com.valbenia.addon.dmdv.common.util.UrlUtils;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.addon.dmdv.model.graphdata.config.IconType;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.GeneralUISimpleCustomWidget;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.form.UIFormWriter;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.Locale;
import java.util.regex.Pattern;

public final class GraphDataIconURLWidget extends GeneralUISimpleCustomWidget {

  public static final Pattern URL_WITH_PROTOCOL_PATTERN = Pattern.compile("^(http|https|ftp).*");
  /**
   * Copied verbatim into the preview script as a JavaScript regex literal, delimiters and flags
   * included, so it must stay valid JavaScript syntax rather than Java regex syntax.
   */
  public static final String URL_JS_REGEX =
      "/^((?:http(s)?:\\/\\/)?[\\w.-]+(?:[\\w\\.-]+)+|\\/)[\\w\\-\\._~:/?#[\\]!\\$&'\\(\\)\\*\\+,;=.]+$/gm";

  /**
   * Domain of this server, taken from the REST base URL during write. It is empty when that URL
   * cannot be parsed, and then isCrossDomainUrl reports no URL as cross-domain.
   */
  private String currentDomain;
  /**
   * Scheme of the REST base URL, used to complete scheme-less icon URLs before their domain is
   * extracted; it is empty when parsing fails.
   */
  private String currentProtocol;

  public GraphDataIconURLWidget(WidgetFactoryContext wContext) {
    super(wContext);
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext wContext) {
    // Must run first, because it fills the domain fields that the later validate call compares
    // against.
    presetCurrentDomainInfo(writer);
    writeImageUrlInput(writer);
    writePreviewButton(writer);
  }

  private void presetCurrentDomainInfo(final UIFormWriter writer) {
    // The REST URL of the root path is used only as a source of the current scheme and host.
    String urlPath = writer.getURLForRest("/", null);
    currentDomain = getDomainNameIgnoreException(urlPath);
    currentProtocol = getProtocolIgnoreException(urlPath);
  }

  private void writeImageUrlInput(WidgetWriter writer) {
    // Two parent steps lead from this widget's node to the icon URL field; the preview button and
    // validate resolve the same path.
    UITextBox imageUrlInput =
        writer.newTextBox(
            Path.PARENT.add(
                Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Url)));
    writer.addWidget(imageUrlInput);
  }

  private void writePreviewButton(WidgetWriter writer) {
    // This is the rendered name of the URL text box, which the preview script uses as a DOM
    // element id to read the typed value.
    String imageUrlFieldName =
        writer.getWidgetName(
            Path.PARENT.add(
                Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Url)));
    // With an empty label and ICON_ONLY layout, the preview icon and its tooltip are all that
    // identify the button.
    UIButtonSpecJSAction viewImageButton =
        new UIButtonSpecJSAction(
            DMDVConstants.EMPTY_MESSAGE,
            buildPreviewButtonJs(imageUrlFieldName, writer.getSession().getLocale()));
    viewImageButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    viewImageButton.setId("button-view-image");
    viewImageButton.setButtonIcon(UIButtonIcon.PREVIEW);
    viewImageButton.setRelief(UIButtonRelief.FLAT);
    viewImageButton.setTooltip(DMDVInfoMessages.get_Dmdv_Icon_Preview_Tooltip());
    writer.addButtonJavaScript(viewImageButton);
  }

  /**
   * Builds client-side script that reads the text box and prefixes the page's scheme when the
   * value is neither relative nor starts with http, https or ftp. It then checks the value against
   * URL_JS_REGEX and either alerts the localized error or opens the URL in a new window, without
   * any server round trip.
   */
  private String buildPreviewButtonJs(String imageUrlFieldName, Locale locale) {
    StringBuilder builder = new StringBuilder();
    String invalidUrlErrorMessage =
        DMDVErrorMessages.get_Graph_Data_Configuration_Table_Url_Invalid_Error()
            .formatMessage(locale);
    builder.append(String.format("var iconRow = document.getElementById('%s');%n", imageUrlFieldName));
    builder.append("var url = iconRow.value;\n");
    builder.append(
        "if (url.indexOf('/') !== 0 && url.indexOf('.') !== 0 && url.match(/^(http|https|ftp)/) == null) {\n");
    builder.append("    url = window.location.protocol + '//' + url;\n");
    builder.append("}\n");
    builder.append("\n");
    builder.append(String.format("var validUrlRegex = %s;%n", URL_JS_REGEX));
    builder.append("if (!validUrlRegex.test(url)) {\n");
    // The error text is resolved on the server in the session locale and embedded in the script as
    // a literal.
    builder.append(String.format("alert('%s');%n", invalidUrlErrorMessage));
    builder.append("return;\n");
    builder.append("}\n");
    builder.append("if (iconRow) window.open(url, '_blank');");
    return builder.toString();
  }

  /**
   * Only IMAGE_URL icons get URL checks here; for every other icon type this widget adds no errors
   * of its own.
   */
  @Override
  public void validate(WidgetValidationContext context) {
    // Runs the parent widget's validation first; the errors below are added on top of it.
    super.validate(context);
    IconType iconType =
        IconType.parse(
            (String)
                context.getValue(
                    Path.PARENT.add(
                        Path.PARENT.add(
                            DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Type))));
    if (IconType.IMAGE_URL.equals(iconType)) {
      Path iconUrlPath =
          Path.PARENT.add(
              Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Url));
      ValueContextForInputValidation imageUrlValueContext = context.getValueContext(iconUrlPath);
      String imageUrl = (String) context.getValue(iconUrlPath);
      // Emptiness is checked first, so an empty URL never reaches the domain comparison.
      if (AddonStringUtils.isEmpty(imageUrl)) {
        imageUrlValueContext.addError(
            DMDVErrorMessages.get_Graph_Data_Configuration_Table_Url_Empty_Error()
                .formatMessage(context.getSession().getLocale()));
      } else if (isCrossDomainUrl(imageUrl)) {
        // Both errors are attached to the URL node's value context rather than to this widget's
        // own node.
        imageUrlValueContext.addError(
            DMDVErrorMessages.get_Graph_Data_Configuration_Table_Url_Cross_Domain_Error()
                .formatMessage(context.getSession().getLocale()));
      }
    }
  }

  private boolean isCrossDomainUrl(String url) {
    if (!isRelativePath(url) && !StringUtils.isEmpty(currentDomain)) {
      if (hasNoProtocolUrl(url)) {
        url = addProtocolToUrl(url);
      }
      String urlDomain = getDomainNameIgnoreException(url);
      // A URL whose domain cannot be extracted is let through rather than flagged.
      if (AddonStringUtils.isEmpty(urlDomain)) {
        return false;
      } else {
        return !currentDomain.equals(urlDomain);
      }
    } else {
      return false;
    }
  }

  /**
   * Only a leading slash or dot counts as relative, so "icons/a.png" is treated as starting with a
   * host name and goes through the domain check.
   */
  private boolean isRelativePath(String url) {
    return url.indexOf("/") == 0 || url.indexOf(".") == 0;
  }

  /**
   * Returns false when the server protocol is unknown, so the URL is then parsed exactly as typed.
   */
  private boolean hasNoProtocolUrl(String imageUrl) {
    return !AddonStringUtils.isEmpty(imageUrl)
        && !AddonStringUtils.isEmpty(currentProtocol)
        && !isRelativePath(imageUrl)
        && !URL_WITH_PROTOCOL_PATTERN.matcher(imageUrl).matches();
  }

  private String addProtocolToUrl(String imageUrl) {
    return currentProtocol + "://" + imageUrl;
  }

  /**
   * Any exception from UrlUtils becomes an empty string, which every caller in this class treats
   * as "no domain known".
   */
  private String getDomainNameIgnoreException(String url) {
    try {
      return UrlUtils.getDomainName(url);
    } catch (Exception ex) {
      return "";
    }
  }

  /**
   * Any exception becomes an empty string, which makes hasNoProtocolUrl return false and leaves
   * URLs without an added scheme.
   */
  private String getProtocolIgnoreException(String url) {
    try {
      return UrlUtils.getProtocol(url);
    } catch (Exception ex) {
      return "";
    }
  }
}
