/*
 * Widget factory that builds a fresh date format widget for each context it receives; its setup
 * step is empty, so nothing is configured or checked at setup time.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class UIDateFormatWidgetFactory implements UIWidgetFactory<UIDateFormatWidget> {
    
    @Override
    public UIDateFormatWidget newInstance(WidgetFactoryContext widgetContext) {
        return new UIDateFormatWidget(widgetContext);
    }

    @Override
    public void setup(WidgetFactorySetupContext widgetSetupContext) {

    }

}
