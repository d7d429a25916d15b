/*
 * Renders a read-only preview of a table's configured icon and writes nothing while the field is
 * editable. write records the page protocol from the REST URL, then writeReadonlyIcon reads the
 * icon type from a sibling field and draws a font icon, an image URL or a DAM image; both image
 * kinds end in writeImagePreview. Every preview reads background, border, text color, border width
 * and border style from sibling fields into an inline style. currentProtocol is shared state, set
 * in write and read later to complete protocol-less image URLs.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.enumeration.IconFontAwesome;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.common.util.UrlUtils;
import com.valbenia.addon.dmdv.model.graphdata.config.IconType;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.GeneralUISimpleCustomWidget;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.regex.Pattern;

public final class GraphDataIconUIWidget extends GeneralUISimpleCustomWidget {
  public static final Pattern URL_WITH_PROTOCOL_PATTERN = Pattern.compile("^(http|https|ftp).*");
  /**
   * Set on each read-only write before rendering; empty when the protocol could not be found,
   * which turns off URL completion.
   */
  private String currentProtocol;

  public GraphDataIconUIWidget(WidgetFactoryContext factoryContext) {
    super(factoryContext);
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext context) {
    // Only disabled or read-only display produces output.
    if (isEditorDisabled() || context.getPermission().isReadOnly()) {
      // The REST URL of the root path is used only to learn which protocol the page is served
      // over.
      String urlPath = writer.getURLForRest("/", null);
      currentProtocol = getProtocolIgnoreException(urlPath);
      writeReadonlyIcon(writer, context);
    }
  }

  /**
   * Any exception from UrlUtils.getProtocol yields an empty string instead of failing the render.
   */
  private String getProtocolIgnoreException(String url) {
    try {
      return UrlUtils.getProtocol(url);
    } catch (Exception ex) {
      return "";
    }
  }

  private void writeReadonlyIcon(WidgetWriter writer, WidgetDisplayContext context) {

    // An icon type equal to none of the three known types writes no preview at all.
    IconType iconType = IconType.parse(getCurrentIconTypeValue(context));

    if (IconType.STANDARD.equals(iconType)) {
      writeIconPreview(writer, context);
    } else if (IconType.IMAGE_URL.equals(iconType)) {
      writeImageURLPreview(writer, context);
    } else if (IconType.DAMA_IMAGE.equals(iconType)) {
      writeDamaImagePreview(writer, context);
    }
  }

  private void writeDamaImagePreview(WidgetWriter writer, WidgetDisplayContext context) {
    // The attachment value is passed to DataAccess to build the DAM image URL for the current
    // session.
    String value =
        (String)
            context
                .getValueContext()
                .getValue(
                    Path.PARENT.add(
                        DMDVConfigurationPaths
                            ._DataConfiguration_TableConfiguration
                            ._Icon_DamaImage_Attachment));
    String imageUrl = DataAccess.getInstance().getDAMImageURL(writer.getSession(), value);
    writeImagePreview(imageUrl, writer, context);
  }

  private void writeIconPreview(WidgetWriter writer, WidgetDisplayContext context) {
    String backgroundColor =
        (String)
            context
                .getValueContext()
                .getValue(
                    Path.PARENT.add(
                        DMDVConfigurationPaths
                            ._DataConfiguration_TableConfiguration
                            ._Style_Background));
    String borderColor =
        (String)
            context
                .getValueContext()
                .getValue(
                    Path.PARENT.add(
                        DMDVConfigurationPaths._DataConfiguration_TableConfiguration
                            ._Style_Border));
    String textColor =
        (String)
            context
                .getValueContext()
                .getValue(
                    Path.PARENT.add(
                        DMDVConfigurationPaths._DataConfiguration_TableConfiguration
                            ._Style_Text));
    Integer borderWidth =
        (Integer)
            context
                .getValueContext()
                .getValue(
                    Path.PARENT.add(
                        DMDVConfigurationPaths
                            ._DataConfiguration_TableConfiguration
                            ._Style_BorderWidth));
    // The border style is stored as an integer id and turned into a CSS keyword by
    // getBorderStyleText.
    Integer borderStyle =
        (Integer)
            context
                .getValueContext()
                .getValue(
                    Path.PARENT.add(
                        DMDVConfigurationPaths
                            ._DataConfiguration_TableConfiguration
                            ._Style_BorderStyle));
    String iconDefault = getCurrentIconValue(context);
    // With width 2, style id 2 and border color #000 the border part reads '2px  dashed  #000';
    // the doubled spaces come from the padded BorderStyleEnum values and CSS ignores them.
    writer
        .add("<span  id='iconPreview'")
        // here we use fontawesome to display second css class
        .add(" class='table-icon-display fa " + escapeHtmlAttribute(iconDefault) + "'")
        .add(" style='background-color:")
        .add(escapeHtmlAttribute(backgroundColor))
        .add("; border:")
        .add(borderWidth + "px ")
        .add(getBorderStyleText(borderStyle) + " ")
        .add(escapeHtmlAttribute(borderColor))
        .add("; color:")
        .add(escapeHtmlAttribute(textColor))
        .add(";'>");
    writer.add("</span>");
  }

  /**
   * Unknown ids map to DEFAULT, whose value is a single space, so the border then holds only width
   * and color; the argument must not be null because intValue is called on it.
   */
  private String getBorderStyleText(Integer borderStyle) {
    return BorderStyleEnum.parse(borderStyle.intValue()).getValue();
  }

  /**
   * Escapes the five characters that can end a quoted HTML attribute, e.g. a<b'c becomes
   * a&lt;b&#39;c; null is returned as null.
   */
  private static String escapeHtmlAttribute(String value) {
    if (value == null) {
      return null;
    }
    StringBuilder builder = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&':
          builder.append("&amp;");
          break;
        case '<':
          builder.append("&lt;");
          break;
        case '>':
          builder.append("&gt;");
          break;
        case '"':
          builder.append("&quot;");
          break;
        case '\'':
          builder.append("&#39;");
          break;
        default:
          builder.append(c);
      }
    }
    return builder.toString();
  }

  /**
   * An empty icon field falls back to the NO_ICON value, so the span always gets an icon class.
   */
  private String getCurrentIconValue(WidgetDisplayContext context) {
    String iconValue =
        (String)
            context
                .getValueContext()
                .getValue(
                    Path.PARENT.add(
                        DMDVConfigurationPaths
                            ._DataConfiguration_TableConfiguration
                            ._Icon_Image));
    return AddonStringUtils.isEmpty(iconValue) ? IconFontAwesome.NO_ICON.getValue() : iconValue;
  }

  /**
   * Uses the same container style as the font icon; the empty full-height inline-block span lets
   * the 14px image sit at the vertical middle.
   */
  private void writeImagePreview(
      String imageUrl, WidgetWriter writer, WidgetDisplayContext context) {

    String backgroundColor =
        (String)
            context
                .getValueContext()
                .getValue(
                    Path.PARENT.add(
                        DMDVConfigurationPaths
                            ._DataConfiguration_TableConfiguration
                            ._Style_Background));
    String borderColor =
        (String)
            context
                .getValueContext()
                .getValue(
                    Path.PARENT.add(
                        DMDVConfigurationPaths
                            ._DataConfiguration_TableConfiguration
                            ._Style_Border));
    String textColor =
        (String)
            context
                .getValueContext()
                .getValue(
                    Path.PARENT.add(
                        DMDVConfigurationPaths
                            ._DataConfiguration_TableConfiguration
                            ._Style_Text));
    Integer borderWidth =
        (Integer)
            context
                .getValueContext()
                .getValue(
                    Path.PARENT.add(
                        DMDVConfigurationPaths
                            ._DataConfiguration_TableConfiguration
                            ._Style_BorderWidth));
    Integer borderStyle =
        (Integer)
            context
                .getValueContext()
                .getValue(
                    Path.PARENT.add(
                        DMDVConfigurationPaths
                            ._DataConfiguration_TableConfiguration
                            ._Style_BorderStyle));

    writer
        .add("<span ")
        .add(" class='table-icon-display'")
        .add(" style='background-color:")
        .add(escapeHtmlAttribute(backgroundColor))
        .add("; border:")
        .add(borderWidth + "px ")
        .add(getBorderStyleText(borderStyle) + " ")
        .add(escapeHtmlAttribute(borderColor))
        .add("; color:")
        .add(escapeHtmlAttribute(textColor))
        .add(";'>");
    writer.add(
        "<span style='display: inline-block; height: 100%; vertical-align: middle;'></span>");
    // If the image fails to load, onerror swaps in the add-on's no_image.svg.
    writer.add(
        String.format(
            "<img src='%s' onerror=\"this.src='%s';\" style='width: 14px;height: 14px;vertical-align: middle;'>",
            escapeHtmlAttribute(imageUrl), "/ebx-addon-dmdv/www/common/images/icons/no_image.svg"));
    writer.add("</span>");
  }

  private void writeImageURLPreview(WidgetWriter writer, WidgetDisplayContext context) {
    String imageUrl =
        (String)
            context
                .getValueContext()
                .getValue(
                    Path.PARENT.add(
                        DMDVConfigurationPaths
                            ._DataConfiguration_TableConfiguration
                            ._Icon_Url));
    if (hasNoProtocolUrl(imageUrl)) {
      imageUrl = addProtocolToUrl(imageUrl);
    }

    writeImagePreview(imageUrl, writer, context);
  }

  /**
   * All four tests must pass: a non-empty URL, a known page protocol, no leading '/' or '.', and
   * no leading http, https or ftp.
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

  private String getCurrentIconTypeValue(WidgetDisplayContext context) {
    return (String)
        context
            .getValueContext()
            .getValue(
                Path.PARENT.add(
                    DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Type));
  }

  /**
   * A leading '/' or '.' counts as relative, which also covers '../x' and '//host/x'.
   */
  private boolean isRelativePath(String url) {
    return url.indexOf("/") == 0 || url.indexOf(".") == 0;
  }
}
