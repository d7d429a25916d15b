/*
 * Renders a checkbox bound to the widget's own node and registers a script. Whenever the checkbox
 * value changes, the script enables or disables every input inside the page element with id
 * dint_useLanguageOptionsId. The inputs are enabled only when the first entry of the script's
 * argument is the string 'true'; any other value disables them.
 */
package com.valbenia.addon.dint.userservice.common.widgets.widgetUseLanguage;

import com.valbenia.schema.Path;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UICheckBox;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class UIUseLanguageWidget extends UISimpleCustomWidget{

    public UIUseLanguageWidget(WidgetFactoryContext context) {
        super(context);
    }

    @Override
    public void write(final WidgetWriter writer, final WidgetDisplayContext context) {
        // Create the javascript code we need to manage checkbox actions
        writer.addJS("function dint_changeVisibleLanguageOptions(value) {"
                + "var el = document.getElementById(\"dint_useLanguageOptionsId\");"
                + "var inputs = el.getElementsByTagName('input'); "
                + "var disabled = !(value[0] === 'true'); "
                + "for (var i = 0; i < inputs.length; i++) {"
                +"inputs[i].disabled = disabled;"
                + "}"
                + "};");

        // Path.SELF binds the checkbox to the node this widget is displayed for, not to a child of
        // it.
        UICheckBox useLanguageCheckBox = writer.newCheckBox(Path.SELF);
        // The handler name must match the function registered by addJS above, or the change event
        // calls nothing.
        useLanguageCheckBox.setActionOnAfterValueChanged(JsFunctionCall.on("dint_changeVisibleLanguageOptions",  "this"));
        writer.addWidget(useLanguageCheckBox);
    }
}
