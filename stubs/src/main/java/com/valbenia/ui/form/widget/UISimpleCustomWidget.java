package com.valbenia.ui.form.widget;

import com.valbenia.schema.Path;
import com.valbenia.ui.base.JsFunctionCall;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.UISimpleCustomWidget. */
public abstract class UISimpleCustomWidget implements UIWidget
{
    private final WidgetFactoryContext widgetFactoryContext;

    private final Path path;

    private boolean editorDisabled;

    private JsFunctionCall actionOnAfterValueChanged;

    protected UISimpleCustomWidget(final WidgetFactoryContext context)
    {
        this(Path.SELF, context);
    }

    protected UISimpleCustomWidget(final Path path, final WidgetFactoryContext context)
    {
        this.path = path;
        this.widgetFactoryContext = context;
    }

    public abstract void write(WidgetWriter writer, WidgetDisplayContext context);

    public void validate(final WidgetValidationContext context)
    {
    }

    public boolean isDisplayingCustomWidgetValidationMessage(final WidgetDisplayContext context)
    {
        return true;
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
