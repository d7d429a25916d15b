package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

/**
 * Creates one language widget per newInstance call. Setup is left empty.
 */
public final class UILanguageWidgetFactory implements UIWidgetFactory<UILanguageWidget> {

    @Override
    public UILanguageWidget newInstance(WidgetFactoryContext context) {
        return new UILanguageWidget(context);
    }

    @Override
    public void setup(WidgetFactorySetupContext ctx) {

    }

}
