/*
 * Creates a new UIUseLanguageWidget each time the form framework asks for one; the factory holds
 * no state and its setup step does nothing.
 */
package com.valbenia.addon.dint.userservice.common.widgets.widgetUseLanguage;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public final class UIUseLanguageWidgetFactory implements UIWidgetFactory<UIUseLanguageWidget> {

    @Override
    public UIUseLanguageWidget newInstance(WidgetFactoryContext context) {
        return new UIUseLanguageWidget(context);
    }

    @Override
    public void setup(WidgetFactorySetupContext widgetFactorySetupContext) {
    }
}
