/*
 * Renders an editor for a table's style settings (border colour, background colour, text colour,
 * border width and border style) and fills in any of these left empty. In table display, write
 * shows only three colour boxes. Otherwise it draws a preview box, one labelled input per setting,
 * a reset button and inline script. Each input calls a script handler that restyles both the
 * widget's element and the element with id iconPreview, so the preview follows edits without a
 * round trip. validate writes the same defaults that the reset script restores, so a change to one
 * set needs the same change in the other.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.GeneralUISimpleCustomWidget;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.widget.UIColorPicker;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class GraphDataUITableStyle extends GeneralUISimpleCustomWidget {
  
  /**
   * Opening of an id selector call in the emitted script; each use appends an id or a JavaScript
   * concatenation and closes the quote and call itself.
   */
  private static final String DMDVJ_QUERY = "dmdvjQuery('#";
  private static final String FUNCTION = "function ";
  private static final String DIV_STYLE_VERTICAL_ALIGN_MIDDLE_DISPLAY_INLINE_BLOCK =
      "<div  style=\"vertical-align:middle; display:inline-block;\">";
  private static final String FOR = " for=\"";
  private static final String LABEL_STYLE_MARGIN_RIGHT_5PX_MARGIN_LEFT_10PX =
      "<label style=\"margin-right: 5px; margin-left: 10px;\"";
  /**
   * Each of the five paths is SELF plus the last step of a configuration path, so values and child
   * nodes resolve relative to the node this widget edits rather than from the schema root.
   */
  private final Path borderColorPath =
      Path.SELF.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_Border.getLastStep());
  private final Path backgroundColorPath =
      Path.SELF.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_Background.getLastStep());
  private final Path textColorPath =
      Path.SELF.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_Text.getLastStep());
  private final Path borderWidthPath =
      Path.SELF.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_BorderWidth.getLastStep());
  private final Path borderStylePath =
      Path.SELF.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_BorderStyle.getLastStep());

  /**
   * Set only at the start of write, then read by printJS and validate when they build or apply the
   * background default.
   */
  private String defaultValueBackground;

  public GraphDataUITableStyle(WidgetFactoryContext aContext) {
    super(aContext);
  }

  /**
   * Reads the five current values and four labels first, then picks one of two renderings; the
   * values are used only by the preview box, and the labels head the inputs or colour boxes.
   */
  public void write(WidgetWriter writer, WidgetDisplayContext context) {
    defaultValueBackground = "#C5E3FD";
    String borderColorBefore = (String) context.getValueContext().getValue(borderColorPath);
    String backgroundColorBefore =
        (String) context.getValueContext().getValue(backgroundColorPath);
    String textColorBefore = (String) context.getValueContext().getValue(textColorPath);
    Integer borderWidthBefore = (Integer) context.getValueContext().getValue(borderWidthPath);
    Integer borderStyleBefore = (Integer) context.getValueContext().getValue(borderStylePath);

    String backgroundLabel =
        context.getNode().getNode(backgroundColorPath).getLabel(writer.getSession());
    String borderLabel =
        context.getNode().getNode(borderColorPath).getLabel(writer.getSession());
    String textLabel =
        context.getNode().getNode(textColorPath).getLabel(writer.getSession());
    String borderStyleLabel =
        context.getNode().getNode(borderStylePath).getLabel(writer.getSession());

    context.getNode().getNode(borderStylePath)
        .getEnumerationList(context.getValueContext());
    String borderWidthLabel =
        context.getNode().getNode(borderWidthPath).getLabel(writer.getSession());
    // The compact table rendering writes no inputs and no script, so none of the handlers or the
    // reset function exist for that display.
    if (context.isDisplayedInTable()) {
      displayInTable(writer, context, backgroundLabel, borderLabel, textLabel);
    } else {
      // The preview box is drawn from the values read above, so it starts with the stored style
      // before any edit.
      displayColorBoxWithText(writer, backgroundColorBefore, textColorBefore, borderColorBefore,
          borderWidthBefore, borderStyleBefore);

      // The widget name is passed to every handler and the reset call so the scripts can find this
      // instance's element by id.
      String widgetName = writer.getWidgetName();
      writer.add("<span style=\"margin-left: 5px;\">");
      addTableBorderElement(writer, borderLabel, widgetName);
      addTableBackgroundElement(writer, backgroundLabel, widgetName);
      addTableTextElement(writer, textLabel, widgetName);
      addTableBorderWidth(writer, borderWidthLabel, widgetName);
      addTableBorderStyle(writer, borderStyleLabel, widgetName);
      writer.add("<span style=\"margin-left: 5px;\">");
      addResetButton(writer, widgetName);
      // Takes the label of the first enumeration item of the border style node in the writer's
      // locale; the reset script writes this label into the style input so the shown text matches
      // the value it resets.
      String defaultBorderStyleLabel = context.getNode().getNode(borderStylePath)
          .getEnumerationNomenclature(context.getValueContext()).getItems(0)
          .getLabel(writer.getLocale());

      printJS(writer, widgetName, defaultBorderStyleLabel);

    }

  }

  private void displayInTable(WidgetWriter writer, WidgetDisplayContext context,
      String backgroundLabel, String borderLabel, String textLabel) {
    displayColorBox(writer, context, backgroundColorPath, backgroundLabel, 76);
    displayColorBox(writer, context, borderColorPath, borderLabel, 76);
    displayColorBox(writer, context, textColorPath, textLabel, 76);

  }

  /**
   * The colour picker triggers handlechangeTextColor both while the value changes and after it
   * changes, so the preview follows dragging as well as the final pick.
   */
  private void addTableTextElement(WidgetWriter writer, String textLabel, String widgetName) {
    writer.add(LABEL_STYLE_MARGIN_RIGHT_5PX_MARGIN_LEFT_10PX).add(FOR).add(widgetName).add("\"")
        .add(">");
    writer.add(textLabel);
    writer.add("</label>");
    writer.add(DIV_STYLE_VERTICAL_ALIGN_MIDDLE_DISPLAY_INLINE_BLOCK);
    UIColorPicker tableTextColorWidget = writer.newColorPicker(this.textColorPath);
    tableTextColorWidget.setActionWhileValueChange(JsFunctionCall.on("handlechangeTextColor", widgetName));
    tableTextColorWidget
        .setActionOnAfterValueChanged(JsFunctionCall.on("handlechangeTextColor", widgetName));

    writer.addWidget(tableTextColorWidget);
    writer.add("</div>");
  }

  /**
   * Same layout as the text element, bound to the background path and handlechangeBackground.
   */
  private void addTableBackgroundElement(WidgetWriter writer, String backgroundLabel,
      String widgetName) {
    writer.add(LABEL_STYLE_MARGIN_RIGHT_5PX_MARGIN_LEFT_10PX).add(FOR).add(widgetName).add("\"")
        .add(">");
    writer.add(backgroundLabel);
    writer.add("</label>");
    writer.add(DIV_STYLE_VERTICAL_ALIGN_MIDDLE_DISPLAY_INLINE_BLOCK);
    UIColorPicker tableBackgroundWidget = writer.newColorPicker(this.backgroundColorPath);
    tableBackgroundWidget.setActionWhileValueChange(JsFunctionCall.on("handlechangeBackground", widgetName));
    tableBackgroundWidget
        .setActionOnAfterValueChanged(JsFunctionCall.on("handlechangeBackground", widgetName));
    writer.addWidget(tableBackgroundWidget);
    writer.add("</div>");
  }

  /**
   * Unlike the other labels this one has no left margin, as it is the first input after the
   * opening span.
   */
  private void addTableBorderElement(WidgetWriter writer, String borderLabel, String widgetName) {
    writer.add("<label style=\"margin-right: 5px;\"").add(FOR).add(widgetName).add("\"").add(">");
    writer.add(borderLabel);
    writer.add("</label>");
    writer.add(DIV_STYLE_VERTICAL_ALIGN_MIDDLE_DISPLAY_INLINE_BLOCK);
    UIColorPicker tableBorderWidget = writer.newColorPicker(this.borderColorPath);
    tableBorderWidget.setActionWhileValueChange(JsFunctionCall.on("handlechangeBorderColor", widgetName));
    tableBorderWidget
        .setActionOnAfterValueChanged(JsFunctionCall.on("handlechangeBorderColor", widgetName));
    writer.addWidget(tableBorderWidget);
    writer.add("</div>");
  }

  /**
   * The drop-down calls its handler only after the value changes, passing the selected value that
   * handlechangeBorderStyle maps to a CSS style.
   */
  private void addTableBorderStyle(WidgetWriter writer, String borderStyleLabel, String widgetName) {
    writer.add(LABEL_STYLE_MARGIN_RIGHT_5PX_MARGIN_LEFT_10PX).add(FOR).add(widgetName).add("\"")
        .add(">");
    writer.add(borderStyleLabel);
    writer.add("</label>");
    writer.add(DIV_STYLE_VERTICAL_ALIGN_MIDDLE_DISPLAY_INLINE_BLOCK);
    UIDropDownList borderStyle = writer.newDropDownList(this.borderStylePath);
    borderStyle.setWidth(new Size(100, Size.Unit.PIXEL));
    borderStyle.setActionOnAfterValueChanged(JsFunctionCall.on("handlechangeBorderStyle", widgetName));
    writer.addWidget(borderStyle);
    writer.add("</div>");
  }

  /**
   * A 50-pixel text box whose value goes to handlechangeBorderWidth after each change; the script,
   * not this box, caps the width shown.
   */
  private void addTableBorderWidth(WidgetWriter writer, String borderWidthLabel, String widgetName) {
    writer.add(LABEL_STYLE_MARGIN_RIGHT_5PX_MARGIN_LEFT_10PX).add(FOR).add(widgetName).add("\"")
        .add(">");
    writer.add(borderWidthLabel);
    writer.add("</label>");
    writer.add(DIV_STYLE_VERTICAL_ALIGN_MIDDLE_DISPLAY_INLINE_BLOCK);
    UITextBox borderWidth = writer.newTextBox(this.borderWidthPath);
    borderWidth.setWidth(new Size(50, Size.Unit.PIXEL));
    borderWidth.setActionOnAfterValueChanged(JsFunctionCall.on("handlechangeBorderWidth", widgetName));
    writer.addWidget(borderWidth);
    writer.add("</div>");
  }

  /**
   * Builds a call to the per-instance reset function with arguments in the order its parameters
   * expect: this widget's name, then the background, border, text, width and style widget names.
   */
  private void addResetButton(WidgetWriter writer, String widgetName) {
    writer.addEmptyFieldButton(widgetName, false,"handleResetColor" + widgetName + "('" + widgetName
        + "', '" + writer.getWidgetName(backgroundColorPath) + "', '"
        + writer.getWidgetName(borderColorPath) + "','" + writer.getWidgetName(textColorPath) + "','"
        + writer.getWidgetName(borderWidthPath) + "','" + writer.getWidgetName(borderStylePath) + "')");

    writer.add("</span>");
  }
  
  /**
   * The five change handlers are global functions without the widget name in their names, so each
   * instance written redefines them with identical bodies; only the reset function carries the
   * widget name and stays distinct per instance.
   */
  protected void printJS(WidgetWriter writer, String widgetName, String defaultBorderStyleLabel) {
    writer.addJS(FUNCTION + "handlechangeBackground(backgroundColor, elementId) {");
    writer.addJS(DMDVJ_QUERY + "' + elementId ).css('background-color',backgroundColor);");
    writer.addJS(DMDVJ_QUERY + "iconPreview').css('background-color',backgroundColor);");
    writer.addJS("}");
    
    writer.addJS( FUNCTION + "handlechangeBorderColor(borderColor, elementId) {");
    writer.addJS(DMDVJ_QUERY + "' + elementId ).css('border-color',borderColor);");
    writer.addJS(DMDVJ_QUERY + "iconPreview').css('border-color',borderColor);");
    writer.addJS("}");
    
    writer.addJS(FUNCTION + "handlechangeTextColor(textColor, elementId) {");
    writer.addJS(DMDVJ_QUERY + "' + elementId).css('color',textColor);");
    writer.addJS(DMDVJ_QUERY + "iconPreview').css('color',textColor);");
    writer.addJS("}");
      
    writer.addJS(FUNCTION + "handlechangeBorderWidth(width, elementId) {");
    // Widths above 4 are drawn as 4 in the preview only, for example 7 becomes 4; the stored value
    // is not changed here.
    writer.addJS("if(width> 4) { width = 4;}");
    writer.addJS(DMDVJ_QUERY + "' + elementId).css('border-width',width);");
    writer.addJS(DMDVJ_QUERY + "iconPreview').css('border-width',width);");
    writer.addJS("}");
      
    // Maps the numeric style to CSS: 1 gives dotted, 2 gives dashed, and any other value,
    // including 0, stays solid.
    writer.addJS(FUNCTION + "handlechangeBorderStyle(style, elementId) {");
    writer.addJS("var borderStyle='solid'; ");
    writer.addJS("if(style == 1) { ");
    writer.addJS("borderStyle= 'dotted'; ");
    writer.addJS("} else if(style ==2 ) { ");
    writer.addJS("borderStyle= 'dashed'; }");
    writer.addJS(DMDVJ_QUERY + "' + elementId).css('border-style',borderStyle);");
    writer.addJS(DMDVJ_QUERY + "iconPreview').css('border-style',borderStyle);");
    writer.addJS("}");

    //handleResetColor
    writer.addJS(FUNCTION +"handleResetColor"+ widgetName+"(elementId, backgroundId, borderId, textColorId, borderWidthId, borderStyleId) {");
    // Each input is set and then sent a change event so its own listeners run; the values match
    // the defaults in validate.
    writer.addJS( DMDVJ_QUERY + "' + backgroundId ).val('" + defaultValueBackground + "').trigger('change');");
    writer.addJS( DMDVJ_QUERY + "' + borderId ).val('#FFFFFF').trigger('change');");
    writer.addJS(DMDVJ_QUERY + "' + textColorId ).val('#000000').trigger('change');");
    writer.addJS(DMDVJ_QUERY + "' + borderWidthId ).val('1').trigger('change');");
    // Two writes: the input found by name gets the first item's label for display, then the
    // element found by id gets 0, the value that handlechangeBorderStyle draws as solid.
    writer.addJS("dmdvjQuery('input[name=' + borderStyleId+ ']' ).val('" + defaultBorderStyleLabel + "').trigger('change');");
    writer.addJS(DMDVJ_QUERY + "' + borderStyleId ).val('0').trigger('change');");

    //css
    writer.addJS(DMDVJ_QUERY + "iconPreview').css('border-width','1');");
    writer.addJS(DMDVJ_QUERY + "iconPreview').css('border-style','solid');");
    writer.addJS(DMDVJ_QUERY + "iconPreview').css('color','#000000');");
    writer.addJS(DMDVJ_QUERY + "iconPreview').css('background-color','" + defaultValueBackground + "');");
    // Set after the single border properties, this shorthand overrides them on the preview with
    // 1px solid white.
    writer.addJS(DMDVJ_QUERY + "iconPreview').css('border','1px solid #FFFFFF');");
    writer.addJS("var $element = dmdvjQuery('#' + elementId );");
    writer.addJS("$element.css('background-color','" + defaultValueBackground + "');");
    writer.addJS("$element.css('border-color','#FFFFFF');");
    writer.addJS("$element.css('border-width','1');");
    writer.addJS("$element.css('border-style','solid');");
    writer.addJS("$element.css('color','#000000');");

    // Removes error markers and message containers next to the element so a reset form no longer
    // shows errors from earlier values.
    writer.addJS("$element.parent().find('div.ebx_FieldInError').removeClass('ebx_FieldInError');");
    writer.addJS("$element.parent().find('div.' + '" + UICSSCatalog.FORM.MESSAGE_CONTAINER + "').remove();");

    writer.addJS("}");
  }

  /**
   * Only empty strings or null numbers are replaced; any other value is kept as it stands, so an
   * out-of-range width such as 9 passes.
   */
  @Override
  public void validate(WidgetValidationContext aValidationContext) {
    String tableBackgroundValue =
        (String) aValidationContext.getValueContext().getValue(backgroundColorPath);
    if (AddonStringUtils.isEmpty(tableBackgroundValue)) {
      aValidationContext.getValueContext(backgroundColorPath).setNewValue(defaultValueBackground);
    }
    String tableBorderValue =
        (String) aValidationContext.getValueContext().getValue(borderColorPath);
    if (AddonStringUtils.isEmpty(tableBorderValue)) {
      aValidationContext.getValueContext(borderColorPath).setNewValue("#FFFFFF");
    }
    
    String tableTextValue =
        (String) aValidationContext.getValueContext().getValue(textColorPath);
    if (AddonStringUtils.isEmpty(tableTextValue)) {
      aValidationContext.getValueContext(textColorPath).setNewValue("#000000");
    }
    
    Integer borderStyleValue =
        (Integer) aValidationContext.getValueContext().getValue(borderStylePath);
    // 0 is the style value that the script renders as solid.
    if (borderStyleValue == null) {
      aValidationContext.getValueContext(borderStylePath).setNewValue(0);
    }
    
    Integer borderWidthValue =
        (Integer) aValidationContext.getValueContext().getValue(borderWidthPath);
    if (borderWidthValue == null) {
      aValidationContext.getValueContext(borderWidthPath).setNewValue(1);
    }
    

  }
  
  
}
