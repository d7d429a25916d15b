/*
 * Renders a delimiter field as a single text box bound to the current field and sized by a shared
 * pixel width constant, the same way in tables and in forms; it adds no validation of its own.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public class UIDelimiterWidget extends UISimpleCustomWidget {

    public UIDelimiterWidget(WidgetFactoryContext wfc) {
        super(wfc);
    }

    @Override
    public void write(WidgetWriter writer, WidgetDisplayContext wdc) {
        UITextBox uiDelimiterTextBox = writer.newTextBox(Path.SELF);
        uiDelimiterTextBox.setWidth(UserServiceConstant.UI.PIXEL_48);
        writer.addWidget(uiDelimiterTextBox);
    }

}
