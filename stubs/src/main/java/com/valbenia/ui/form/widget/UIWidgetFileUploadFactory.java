package com.valbenia.ui.form.widget;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.UIWidgetFileUploadFactory. */
public class UIWidgetFileUploadFactory implements UIWidgetFactory<UIWidgetFileUpload>
{
    public UIWidgetFileUploadFactory()
    {
    }

    @Override
    public void setup(final WidgetFactorySetupContext context)
    {
    }

    @Override
    public UIWidgetFileUpload newInstance(final WidgetFactoryContext context)
    {
        return new UIWidgetFileUpload(context);
    }
}
