/*
 * Renders a decimal symbol field as a one-column radio button group offering a dot or a comma.
 * write pairs each symbol with its localized label and passes both arrays to a private helper. The
 * helper builds a nomenclature from the two arrays position by position and adds the group bound
 * to the current field.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.UIFormWriter;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public class UIDecimalSymbolWidget extends UISimpleCustomWidget {

    public UIDecimalSymbolWidget(WidgetFactoryContext context) {
        super(context);
    }

    @Override
    public void write(WidgetWriter writer, WidgetDisplayContext wdc) {
        // create options values for both radio button
        String[] options = { ".", "," };

        // add message label into option
        UserMessage dotOptionUserMessage = DintInfoMessages.get_Dint_Service_Import_DecimalSymbol_Dot();
        UserMessage commaOptionUserMessage = DintInfoMessages.get_Dint_Service_Import_DecimalSymbol_Comma();

        UserMessage[] optionLabels = { dotOptionUserMessage, commaOptionUserMessage };
        addCustomRadioCheckBoxGroup(writer, Path.SELF, options, optionLabels);
    }

    /**
     * Options and labels are matched by index, so optionLabels must be at least as long as
     * options, or the loop throws an index error; a null options array writes nothing at all.
     */
    private void addCustomRadioCheckBoxGroup(UIFormWriter writer, Path fieldPath, String[] options, UserMessage[] optionLabels) {
        if (options == null) {
            return;
        }

        // use radio button
        UIRadioButtonGroup uIRadioButtonGroup = writer.newRadioButtonGroup(fieldPath);

        Nomenclature<String> optionNomenclature = new Nomenclature<>();

        int i = 0;
        for (String opt : options) {
            optionNomenclature.addItemWithMessage(opt, optionLabels[i]);
            i++;
        }

        uIRadioButtonGroup.setSpecificNomenclature(optionNomenclature);
        // A single column stacks the two choices one above the other.
        uIRadioButtonGroup.setColumnsNumber(1);
        
        writer.addWidget(uIRadioButtonGroup);
    }

}
