/*
 * Renders a radio group for choosing a list separator (line return, space, tab or a typed value)
 * and turns the submitted choice back into the stored string. write first calls
 * setUIForListSeparator, which derives the checked option from the current value and keeps it in
 * instance fields, then emits the four buttons from those fields. validate reads the listSeparator
 * request parameter and sets the new value to the matching character or to the typed text. Table
 * display bypasses all of this and writes the standard widget.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public class UIListSeparatorWidget extends UISimpleCustomWidget
{
  /**
   * Display state filled by setUIForListSeparator. Line return starts true, so it shows as checked
   * when the stored value is null.
   */
  private boolean choseLineReturnForListSeparator = true;
  private boolean choseSpaceForListSeparator = false;
  private boolean choseTabForListSeparator = false;
  /**
   * Text for the free-text input. It is reset to ";" when the stored value is null, and otherwise
   * set to the stored value when that value matches none of the three fixed characters.
   */
  private String inputListSeparatorTextBox = ";";

  public UIListSeparatorWidget(WidgetFactoryContext context)
  {
    super(context);
  }

  @Override
  public void validate(WidgetValidationContext context)
  {
    ValueContextForInputValidation valueContextForInputValidation = context.getValueContext();

    // With no listSeparator parameter in the request, the new value is left as it was. Each fixed
    // radio value maps to one character, for example tabListSeparator gives "\t".
    final String listSeparator = context.getOptionalRequestParameterValue("listSeparator");
    if (listSeparator == null)
      return;

    if (listSeparator.equals("lineReturnListSeparator"))
      valueContextForInputValidation.setNewValue(String.valueOf('\n'));

    if (listSeparator.equals("spaceListSeparator"))
      valueContextForInputValidation.setNewValue(String.valueOf(' '));

    if (listSeparator.equals("tabListSeparator"))
      valueContextForInputValidation.setNewValue(String.valueOf('\t'));

    if (listSeparator.equals("inputListSeparator"))
    {
      final String inputListSeparator = context.getOptionalRequestParameterValue("inputListSeparator");

      // A non-empty typed entry whose length is not exactly one adds a message on the field, and
      // the value is still set. For example "||" yields the message and the new value "||", while
      // an empty entry yields no message.
      if (!AddonStringUtils.isEmpty(inputListSeparator) && inputListSeparator.length() != 1)
        context.getValueContext(Path.SELF).addMessage(DintErrorMessages.get_Dint_Service_Field_Mandatory(context.getNode(Path.SELF).getLabel(context.getSession())));

      valueContextForInputValidation.setNewValue(inputListSeparator);
    }
  }

  /**
   * Derives the radio state from the stored value by exact string match, so at most one flag ends
   * up true. For example, a stored "|" clears all three flags and puts "|" in the text box. On
   * null, only the text box is reset and the flags keep their earlier values.
   */
  private void setUIForListSeparator(WidgetDisplayContext context)
  {
    final String listSeparatorValue = (String) context.getValueContext(Path.SELF).getValue();

    if (listSeparatorValue == null)
    {
      this.inputListSeparatorTextBox = ";";
      return;
    }

    this.choseLineReturnForListSeparator = String.valueOf('\n').equals(listSeparatorValue);
    this.choseSpaceForListSeparator = String.valueOf(' ').equals(listSeparatorValue);
    this.choseTabForListSeparator = String.valueOf('\t').equals(listSeparatorValue);

    if (!this.choseLineReturnForListSeparator && !this.choseSpaceForListSeparator && !this.choseTabForListSeparator)
      this.inputListSeparatorTextBox = listSeparatorValue;
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext context)
  {
    // In a table only the node's standard widget is written, with none of the radio markup.
    if (context.isDisplayedInTable())
    {
      writer.addWidget(Path.SELF);
      return;
    }

    // Must run before the buttons are written, since they read the flags and text box it sets.
    setUIForListSeparator(context);

    writer.add("<div>");
    {
      writer.add("<div class=\"ebx_FieldDecorator\">");
      writer.add("<div class=\"ebx_RadioButtonGroup\">");
      writer.add("<table>");
      writer.add("<tbody>");

      UIFormUtil.addCustomRadioCheckBox(writer,
          DintInfoMessages.get_Dint_Service_Import_LineReturn().formatMessage(writer.getSession().getLocale()),
          "listSeparator",
          "lineReturnListSeparator",
          this.choseLineReturnForListSeparator,
          false);

      UIFormUtil.addCustomRadioCheckBox(writer,
          DintInfoMessages.get_Dint_Service_Import_Space().formatMessage(writer.getSession().getLocale()),
          "listSeparator",
          "spaceListSeparator",
          this.choseSpaceForListSeparator,
          false);

      UIFormUtil.addCustomRadioCheckBox(writer,
          DintInfoMessages.get_Dint_Service_Import_Tab().formatMessage(writer.getSession().getLocale()),
          "listSeparator",
          "tabListSeparator",
          this.choseTabForListSeparator,
          false);

      // The free-text option is checked exactly when no fixed character matched. Unlike the fixed
      // options, this call also passes true and the text box content.
      UIFormUtil.addCustomRadioCheckBox(writer,
          "",
          "listSeparator",
          "inputListSeparator",
          !this.choseLineReturnForListSeparator && !this.choseSpaceForListSeparator && !this.choseTabForListSeparator,
          false,
          true,
          this.inputListSeparatorTextBox);

      writer.add("</tbody>");
      writer.add("</table>");
      writer.add("</div>");
      writer.add("</div>");
    }
    writer.add("</div>");
  }
}
