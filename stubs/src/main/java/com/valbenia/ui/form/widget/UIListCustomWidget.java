package com.valbenia.ui.form.widget;

import com.valbenia.ui.base.JsFunctionCall;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.UIListCustomWidget. */
public abstract class UIListCustomWidget implements UIWidget
{
    private final WidgetFactoryContext widgetFactoryContext;

    private boolean editorDisabled;

    private JsFunctionCall actionOnAfterValueChanged;

    protected UIListCustomWidget(final WidgetFactoryContext context)
    {
        this.widgetFactoryContext = context;
    }

    public abstract void write(WidgetWriterForList writer, WidgetDisplayContext context);

    public void validate(final WidgetListValidationContext context)
    {
    }

    @Override
    public boolean isEditorDisabled()
    {
        return this.editorDisabled;
    }

    @Override
    public void setEditorDisabled(final boolean disabled)
    {
        this.editorDisabled = disabled;
    }

    @Override
    public void setActionOnAfterValueChanged(final JsFunctionCall action)
    {
        this.actionOnAfterValueChanged = action;
    }

    @Override
    public JsFunctionCall getActionOnAfterValueChanged()
    {
        return this.actionOnAfterValueChanged;
    }
}
