package com.valbenia.ui.form.widget;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.UIWidgetFactory. */
public interface UIWidgetFactory<W extends UIWidget>
{
    void setup(WidgetFactorySetupContext context);

    W newInstance(WidgetFactoryContext context);
}
