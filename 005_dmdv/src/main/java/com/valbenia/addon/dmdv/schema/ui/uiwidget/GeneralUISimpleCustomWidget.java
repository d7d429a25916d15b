/*
 * Provides shared HTML-writing helpers for custom widgets that show colors, borders and flags.
 * Each helper appends markup to the WidgetWriter in one pass. Where a path is given, it reads the
 * value from the display context, and color strings go through encode before they are placed in a
 * style attribute. The read-only check combines the widget's disabled state with the context
 * permission, and element ids come from the writer's widget name.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget;

import com.valbenia.addon.common.ui.HttpEncodingUtils;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIColorPicker;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public abstract class GeneralUISimpleCustomWidget extends UISimpleCustomWidget{

  /**
   * Begins with a quote that closes an id attribute opened as id='<widget name> just before it,
   * then opens a single-quoted style holding the background color.
   */
  private static final String STYLE_BACKGROUND_COLOR = "' style='background-color: ";
  
  public GeneralUISimpleCustomWidget(WidgetFactoryContext factoryContext) {
    super(factoryContext);
  }
  
  /**
   * True when the editor is disabled or the current permission is read only; either one alone is
   * enough.
   */
  protected final boolean isReadyOnly(WidgetDisplayContext context) {
    return isEditorDisabled() || context.getPermission().isReadOnly();
  }

  /**
   * Escapes the value for use inside an HTML attribute; a null value is returned as null rather
   * than escaped.
   */
  private static String encode(String value) {
    if (value == null) {
      return null;
    }
    return HttpEncodingUtils.getInstance().escapeStringForAttributeValue(value);
  }
  
  /**
   * Draws a right-aligned label labelWidth pixels wide, then a 50 by 20 pixel swatch whose
   * background is the stored color. When the value at colorPath is null or empty, defaultValue is
   * used instead.
   */
  protected void displayColorBox(
      WidgetWriter writer,
      WidgetDisplayContext context,
      Path colorPath,
      String bgLabel,
      String defaultValue, int labelWidth) {
    String value = (String) context.getValueContext().getValue(colorPath);
    if (AddonStringUtils.isEmpty(value)) {
      value = defaultValue;
    }
    writer.add("<div style='margin-right: 10px; margin-bottom: 10px;'>");
    writer.add("<label style=\"width: ").add(labelWidth)
        .add("px; display: inline-block; text-align: right; margin-right: 10px; \" >");
    writer.add(bgLabel);
    writer.add("</label>");
    writer
        .add("<span id='")
        .add(writer.getWidgetName())
        .add(STYLE_BACKGROUND_COLOR)
        .add(encode(value))
        .add(
            "; width: 50px; height: 20px; display: inline-block; position: relative; top: 5px;'></span>");
    writer.add("</div>");
  }
  
  /**
   * Passes the stored value itself as the fallback, so the swatch shows exactly what is stored at
   * colorPath.
   */
  protected void displayColorBox(
      WidgetWriter writer,
      WidgetDisplayContext context,
      Path colorPath,
      String bgLabel,
      int labelWidth) {
    String value = (String) context.getValueContext().getValue(colorPath);
    displayColorBox(writer, context, colorPath, bgLabel, value, labelWidth);
  }
  
  /**
   * Writes a 50 pixel box holding the word text in the given text color on the given background; a
   * 1 pixel solid border is added only when borderColor is non-empty.
   */
  protected void displayColorBoxWithText(
      WidgetWriter writer, String backgroundColor, String textColor, String borderColor) {
    writer.add("<div id='").add(writer.getWidgetName()).add(STYLE_BACKGROUND_COLOR)
        .add(encode(backgroundColor)).add("; color: ").add(encode(textColor));
    if (!AddonStringUtils.isEmpty(borderColor)) {
      writer.add("; border: 1px solid ").add(encode(borderColor));
    }
    writer
        .add(
            "; display: inline-block; margin-right: 5px; "
                + "height: 20px; line-height: 20px; text-align: center; "
                + "font-style: normal; width: 50px;border-radius: 2px;'>")
        .add("text").add("</div>");
  }
  
  /**
   * Writes the border part when there is a color, a positive width or a positive style. For width
   * 2, style 1 and a color, the border becomes "; border: 2px dotted " followed by the encoded
   * color.
   */
  protected void displayColorBoxWithText(
      WidgetWriter writer, String backgroundColor, String textColor, String borderColor, int borderWidthBefore, int borderStyleBefore) {
	  
    writer.add("<div id='").add(writer.getWidgetName()).add(STYLE_BACKGROUND_COLOR)
        .add(encode(backgroundColor)).add("; color: ").add(encode(textColor));
    if (!AddonStringUtils.isEmpty(borderColor) || borderWidthBefore > 0 || borderStyleBefore > 0) {
      writer.add("; border: ");
    }
    // A zero or negative width is left out, so the border shorthand uses the browser's default
    // width.
    if (borderWidthBefore > 0) {
    	writer.add(borderWidthBefore+"px");
    }
    // Style 0 writes solid, 1 writes dotted and 2 writes dashed; any other value adds no style
    // keyword.
    switch (borderStyleBefore) {
        case 0:
           writer.add(" solid ");
           break;
           
        case 1:
          writer.add(" dotted ");
          break;
          
          
        case 2:
          writer.add(" dashed ");
          break;
    }
    if (!AddonStringUtils.isEmpty(borderColor)) {
    	writer.add(encode(borderColor));
    }
    
    writer
        .add(
            "; display: inline-block; margin-right: 5px; "
                + "height: 20px; line-height: 20px; text-align: center; "
                + "font-style: normal; width: 50px;border-radius: 2px;'>")
        .add("text").add("</div>");
  }
  
  /**
   * Shows the color read-only as a bordered text box holding the value, or defaultValue when the
   * value is empty, followed by a 10 pixel swatch of that color; the swatch's -80px left margin
   * pulls it back over the start of the text box.
   */
  protected void displayColorPickerReadOnly(WidgetWriter writer, WidgetDisplayContext context, Path colorPath, String bgLabel, String defaultValue, int marginLeft) {
	  writer.add("<label style='").add(" margin-right: 10px; margin-left:").add(marginLeft).add("px;' >");
	  writer.add(bgLabel);
	  writer.add("</label>");
	  writer.add("<div style='margin-right:60px;display: inline;'>");
	  String colorValue = (String) context.getValueContext().getValue(colorPath);
	  if (AddonStringUtils.isEmpty(colorValue)) {
	      colorValue = defaultValue;
	    }
	  writer.add("<span  style='display: inline-block;width:68px;height: 22px;line-height:22px;padding-left: 5px;border: 1px solid #E0E0E0; border-radius: 4px;'>").add(encode(colorValue)).add("</span>");
	  writer.add("<div ").add(STYLE_BACKGROUND_COLOR).add(encode(colorValue)).add("; display: inline-block; border-bottom-left-radius: 3px;border-top-left-radius: 3px; width: 10px;height: 22px;line-height:22px;margin-left: -80px;'>")
      .add(" &nbsp;").add("</div>");
	  writer.add("</div>");
  }
  
  /**
   * Writes a label with the given left margin, then the framework color picker bound to colorPath,
   * inside an inline-block div so it sits on the same line as the label.
   */
  protected void displayColorPicker(WidgetWriter writer, Path colorPath, String bgLabel, int marginLeft) {
    writer.add("<label style='").add(" margin-right: 5px; margin-left:").add(marginLeft).add("px;' >");
    writer.add(bgLabel);
    writer.add("</label>");
    writer.add("<div  style=\"vertical-align:middle; display:inline-block;\">");
    UIColorPicker tableBorderWidget = writer.newColorPicker(colorPath);
    writer.addWidget(tableBorderWidget);
    writer.add("</div>");
  }
  
  protected void displayCheckBox(
      WidgetWriter writer,
      WidgetDisplayContext context,
      Path colorPath,
      String bgLabel) {
    Boolean value = (Boolean)context.getValueContext().getValue(colorPath);
    // Null and false both show False; only a stored true shows True.
    String checked = value != null && value ? "True" : "False";
    writer.add("<div style='margin-right: 10px; margin-bottom: 10px;'>");
    writer.add("<label style=\"display: inline-block; text-align: right; margin-right: 10px; \" >");
    writer.add(bgLabel);
    writer.add("</label>");
    writer.add(": ").add(String.valueOf(checked));
    writer.add("</div>");
  }
}
