/*
 * Renders three radio buttons for space, tab or custom text and stores the chosen separator as a
 * string. write first works out from the field's current value which radio to preselect, then
 * emits the radio group and an empty warning div. validate maps the submitted "separator" choice
 * back to " ", "\t" or the text typed in the "inputSeparator" field. The radio values written in
 * write must match the strings that validate compares against.
 */
package com.valbenia.addon.dint.userservice.common.widgets;

import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

/**
 * A custom widget to handle the separators (Space; Tab, input)
 */
public final class UISeparatorWidget extends UISimpleCustomWidget {

  private boolean choseSpaceForSeparator = false;
  private boolean choseTabForSeparator = false; // "\t" (tab)
  // ";" by default
  private String inputSeparator = ";";

  /**
   * Public id of the empty div written after the radio group, where warnings can be placed.
   */
  public static final String SEPARATOR_WARNING_DIV = "separator_warning_div";
  private static final String SEPARATOR_DIV = "separator_div";

  public UISeparatorWidget(WidgetFactoryContext context) {
    super(context);
  }

  @Override
  public void validate(WidgetValidationContext context) {
    super.validate(context);

    final ValueContextForInputValidation valueContextForInputValidation = context.getValueContext();
    String typeSeparator = context.getOptionalRequestParameterValue("separator");

    // Each choice stores a one-character string or the custom text and returns; any other choice
    // leaves the value as set by super.validate.
    if (typeSeparator.equals("spaceSeparator")) {
      valueContextForInputValidation.setNewValue(String.valueOf(' '));
      return;
    } else if (typeSeparator.equals("tabSeparator")) {
      valueContextForInputValidation.setNewValue(String.valueOf('\t'));
      return;
    } else if (typeSeparator.equals("inputSeparator")) {
      // The custom text is stored exactly as typed, with no length check.
      valueContextForInputValidation.setNewValue(context.getOptionalRequestParameterValue("inputSeparator"));
      return;
    }

  }

  private void setUIForSeparator(WidgetDisplayContext context) {
    // A null value means no separator has been set yet, so the custom radio is preselected with
    // ";".
    String valueSeparator = (String) context.getValueContext(Path.SELF).getValue();
    if (valueSeparator == null) {
      // ";" by default in input
      inputSeparator = ";";
      return;
    }
    // check for space or tab separator
    this.choseSpaceForSeparator = String.valueOf(' ').equals(valueSeparator);
    this.choseTabForSeparator = String.valueOf('\t').equals(valueSeparator);

    if (!choseSpaceForSeparator && !choseTabForSeparator) {
      this.inputSeparator = valueSeparator;
    }

  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext context) {
    setUIForSeparator(context);
    writer.add("<div class=\"ebx_FieldDecorator\">");
    writer.add("<div class=\"ebx_RadioButtonGroup\"  id ='" + SEPARATOR_DIV + "'>");

    writer.add("<table>");
    writer.add("<tbody>");
    UIFormUtil.addCustomRadioCheckBox(writer, DintInfoMessages.get_Dint_Service_Import_Space().formatMessage(writer.getSession().getLocale()), "separator", "spaceSeparator", choseSpaceForSeparator, false, false, null);
    UIFormUtil.addCustomRadioCheckBox(writer, DintInfoMessages.get_Dint_Service_Import_Tab().formatMessage(writer.getSession().getLocale()), "separator", "tabSeparator", choseTabForSeparator, false, false, null);
    // The custom radio has no label and is checked when neither space nor tab is chosen;
    // inputSeparator is passed so the current custom text goes with it.
    UIFormUtil.addCustomRadioCheckBox(writer, "", "separator", "inputSeparator", !choseSpaceForSeparator && !choseTabForSeparator, false, true, inputSeparator);
    writer.add("</tbody>");
    writer.add("</table>");
    writer.add("</div>");
    writer.add("</div>");
    writer.add("<div id='" + SEPARATOR_WARNING_DIV + "'></div>");

  }

}
