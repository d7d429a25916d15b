/*
 * Widget factory that creates a new decimal symbol widget for every context passed in; setup has
 * an empty body, so no setup-time configuration or checks apply.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class UIDecimalSymbolWidgetFactory implements UIWidgetFactory<UIDecimalSymbolWidget> {

    @Override
    public UIDecimalSymbolWidget newInstance(WidgetFactoryContext widgetContext) {
        return new UIDecimalSymbolWidget(widgetContext);
    }

    @Override
    public void setup(WidgetFactorySetupContext widgetSetupContext) {

    }

}
