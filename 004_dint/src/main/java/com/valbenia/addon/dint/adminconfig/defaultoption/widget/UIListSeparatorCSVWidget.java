/*
 * Edits the CSV list separator through four hand-written radio buttons that share the request
 * parameter listSeparatorCSV: line return, space, tab, or a free input whose text box posts as
 * inputListSeparatorCSV. write first loads the stored value into the instance flags and text, then
 * marks the matching button. validate maps the submitted choice back to a separator string and
 * sets it as the new value. In tables the field is written with the framework's default widget.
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

public class UIListSeparatorCSVWidget extends UISimpleCustomWidget {

    /**
     * These flags and the custom text are display state that setUIForListSeparator fills before
     * each non-table write; line return is the initial choice and a semicolon is the initial
     * custom text.
     */
    private boolean choseLineReturnForListSeparator = true;
    private boolean choseSpaceForListSeparator = false;
    private boolean choseTabForListSeparator = false;
    private String inputListSeparatorTextBox = ";";

    public UIListSeparatorCSVWidget(WidgetFactoryContext context) {
        super(context);
    }

    @Override
    public void validate(WidgetValidationContext context) {
        ValueContextForInputValidation valueContextForInputValidation = context.getValueContext();

        String listSeparator = context.getOptionalRequestParameterValue("listSeparatorCSV");
        // When no button was submitted, the stored value is left as it is.
        if (listSeparator == null) {
            return;
        }

        // Each fixed choice stores a single character; for example, spaceListSeparatorCSV stores a
        // string holding one space.
        if (listSeparator.equals("lineReturnListSeparatorCSV")) {
            valueContextForInputValidation.setNewValue(String.valueOf('\n'));
        }

        if (listSeparator.equals("spaceListSeparatorCSV")) {
            valueContextForInputValidation.setNewValue(String.valueOf(' '));
        }

        if (listSeparator.equals("tabListSeparatorCSV")) {
            valueContextForInputValidation.setNewValue(String.valueOf('\t'));
        }

        if (listSeparator.equals("inputListSeparatorCSV")) {

            String optionalRequestParameterValue = context.getOptionalRequestParameterValue("inputListSeparatorCSV");
            // A non-empty custom value longer than one character, such as ;; , attaches the
            // message from get_Dint_Service_Field_Mandatory to this field; an empty or
            // one-character value attaches none.
            if (!AddonStringUtils.isEmpty(optionalRequestParameterValue)) {

                if (optionalRequestParameterValue.length() != 1) {
                    context.getValueContext(Path.SELF)
                            .addMessage(DintErrorMessages
                                    .get_Dint_Service_Field_Mandatory(context.getNode(Path.SELF).getLabel(context.getSession())));
                }
            }

            // The custom text is stored whatever its length, and even when empty, after any
            // message above has been added.
            valueContextForInputValidation.setNewValue(optionalRequestParameterValue);
        }
    }

    private void setUIForListSeparator(WidgetDisplayContext wdc) {
        // On a null stored value the flags keep their current values and only the custom text
        // resets to a semicolon, so a fresh widget shows line return selected.
        String listSeparatorValue = (String) wdc.getValueContext(Path.SELF).getValue();
        if (listSeparatorValue == null) {
            inputListSeparatorTextBox = ";";
        } else {
            choseLineReturnForListSeparator = String.valueOf('\n').equals(listSeparatorValue);
            choseSpaceForListSeparator = String.valueOf(' ').equals(listSeparatorValue);
            choseTabForListSeparator = String.valueOf('\t').equals(listSeparatorValue);
            // Only a value matching none of the three fixed characters becomes the custom text; a
            // fixed match leaves the previous custom text as it was.
            if (!(choseLineReturnForListSeparator || choseSpaceForListSeparator || choseTabForListSeparator)) {
                // other separator like ; , |
                inputListSeparatorTextBox = listSeparatorValue;
            }

        }
    }

    @Override
    public void write(WidgetWriter writer, WidgetDisplayContext wdc) {
        // For display in table
        if (wdc.isDisplayedInTable()) {
            writer.addWidget(Path.SELF);
        } else {

            // This must run before the buttons are written, because every checked state below
            // reads the fields it sets.
            setUIForListSeparator(wdc);

            writer.add("<div>");

            writer.add("<div class=\"ebx_FieldDecorator\">");

            writer.add("<div class=\"ebx_RadioButtonGroup\">");
            writer.add("<table>");
            writer.add("<tbody>");

            UIFormUtil.addCustomRadioCheckBox(writer,
                    DintInfoMessages.get_Dint_Service_Import_LineReturn().formatMessage(writer.getSession().getLocale()),
                    "listSeparatorCSV", "lineReturnListSeparatorCSV", choseLineReturnForListSeparator, false);

            UIFormUtil.addCustomRadioCheckBox(writer,
                    DintInfoMessages.get_Dint_Service_Import_Space().formatMessage(writer.getSession().getLocale()), "listSeparatorCSV",
                    "spaceListSeparatorCSV", choseSpaceForListSeparator, false);

            UIFormUtil.addCustomRadioCheckBox(writer,
                    DintInfoMessages.get_Dint_Service_Import_Tab().formatMessage(writer.getSession().getLocale()), "listSeparatorCSV",
                    "tabListSeparatorCSV", choseTabForListSeparator, false);

            // The fourth button has an empty label and uses the longer helper overload, which is
            // given true and the current custom text; it is checked when none of the fixed choices
            // match.
            UIFormUtil.addCustomRadioCheckBox(writer, "", "listSeparatorCSV", "inputListSeparatorCSV",
                    !(choseLineReturnForListSeparator || choseSpaceForListSeparator || choseTabForListSeparator), false, true,
                    inputListSeparatorTextBox);

            writer.add("</tbody>");
            writer.add("</table>");
            writer.add("</div>");
            writer.add("</div>");

            writer.add("</div>");

        }
    }

}
