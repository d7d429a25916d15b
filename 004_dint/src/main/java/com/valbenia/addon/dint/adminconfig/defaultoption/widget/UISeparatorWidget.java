/*
 * Renders a radio group for a field separator (space, tab or a typed value) and writes the chosen
 * value back on validation. write derives the selected option from the stored value through
 * setUIForSeparator, and the instance fields it sets then drive the three buttons. An empty
 * element with id separator_warning_div follows the group. validate maps the separator request
 * parameter to a space, a tab or the raw inputSeparator text.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class UISeparatorWidget extends UISimpleCustomWidget
{
  /**
   * Display state filled by setUIForSeparator. Both flags start false, so the typed option shows
   * as checked when the stored value is null.
   */
  private boolean choseSpaceForSeparator = false;
  private boolean choseTabForSeparator = false;
  private String inputSeparator = ";";

  /**
   * Id of the empty div that write places after the radio group.
   */
  public static final String SEPARATOR_WARNING_DIV = "separator_warning_div";
  private static final String SEPARATOR_DIV = "separator_div";

  public UISeparatorWidget(WidgetFactoryContext context)
  {
    super(context);
  }

  @Override
  public void validate(WidgetValidationContext context)
  {
    // Superclass validation runs first. An absent or unrecognised separator parameter matches no
    // branch and leaves the new value unchanged.
    super.validate(context);

    final ValueContextForInputValidation valueContextForInputValidation = context.getValueContext();

    final String typeSeparator = context.getOptionalRequestParameterValue("separator");

    if ("spaceSeparator".equals(typeSeparator))
    {
      valueContextForInputValidation.setNewValue(String.valueOf(' '));
      return;
    }

    if ("tabSeparator".equals(typeSeparator))
    {
      valueContextForInputValidation.setNewValue(String.valueOf('\t'));
      return;
    }

    if ("inputSeparator".equals(typeSeparator))
    {
      // The typed text is stored exactly as sent, with no length check.
      valueContextForInputValidation.setNewValue(context.getOptionalRequestParameterValue("inputSeparator"));
      return;
    }
  }

  /**
   * Sets the flags by exact match against a space and a tab. For example, a stored "," clears both
   * flags and shows "," in the box. On null, only the box is reset to ";".
   */
  private void setUIForSeparator(WidgetDisplayContext context)
  {
    final String valueSeparator = (String) context.getValueContext(Path.SELF).getValue();

    if (valueSeparator == null)
    {
      this.inputSeparator = ";";
      return;
    }

    this.choseSpaceForSeparator = String.valueOf(' ').equals(valueSeparator);
    this.choseTabForSeparator = String.valueOf('\t').equals(valueSeparator);

    if (!this.choseSpaceForSeparator && !this.choseTabForSeparator)
      this.inputSeparator = valueSeparator;
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext context)
  {
    if (context.isDisplayedInTable())
    {
      writer.addWidget(Path.SELF);
      return;
    }

    setUIForSeparator(context);

    writer.add("<div class=\"ebx_FieldDecorator\">");
    {
      writer.add("<div class=\"ebx_RadioButtonGroup\"  id ='" + SEPARATOR_DIV + "'>");
      {
        writer.add("<table>");
        writer.add("<tbody>");

        UIFormUtil.addCustomRadioCheckBox(writer,
            DintInfoMessages.get_Dint_Service_Import_Space().formatMessage(writer.getSession().getLocale()),
            "separator",
            "spaceSeparator",
            this.choseSpaceForSeparator,
            false,
            false, null);

        UIFormUtil.addCustomRadioCheckBox(writer,
            DintInfoMessages.get_Dint_Service_Import_Tab().formatMessage(writer.getSession().getLocale()),
            "separator",
            "tabSeparator",
            this.choseTabForSeparator,
            false,
            false, null);

        // Checked exactly when the value is neither a space nor a tab, which includes the null
        // case.
        UIFormUtil.addCustomRadioCheckBox(writer,
            "",
            "separator",
            "inputSeparator",
            !this.choseSpaceForSeparator && !this.choseTabForSeparator,
            false,
            true,
            this.inputSeparator);

        writer.add("</tbody>");
        writer.add("</table>");
      }
      writer.add("</div>");
    }
    writer.add("</div>");
    // Empty placeholder div with the id given by SEPARATOR_WARNING_DIV.
    writer.add("<div id='separator_warning_div'></div>");
  }
}
