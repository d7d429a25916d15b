/*
 * Renders a date format field in one of two ways. Inside a table it shows only the field's display
 * value. Elsewhere it wraps a drop-down list bound to the field in a div, with the list's editor
 * turned off.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public class UIDateFormatWidget extends UISimpleCustomWidget {

    public UIDateFormatWidget(WidgetFactoryContext context) {
        super(context);
    }

    @Override
    public void write(WidgetWriter writer, WidgetDisplayContext wdc) {
        // Table cells get read-only text instead of an input control.
        if (wdc.isDisplayedInTable()) {
            writer.addUIDisplayValue(Path.SELF);
        } else {
            writer.add("<div>");
            
            // Use dropDownList to write UI
            UIDropDownList dropDownList = writer.newDropDownList(Path.SELF);
            dropDownList.setEditorDisabled(true);
            writer.addWidget(dropDownList);

            writer.add("</div>");
        }
    }
}
