package com.valbenia.ui.form.widget;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.UIWidgetFileUpload. */
public class UIWidgetFileUpload extends UISimpleCustomWidget
{
    private String accept;

    public UIWidgetFileUpload(final WidgetFactoryContext context)
    {
        super(context);
    }

    /** The file types the browser offers, as in the HTML accept attribute (".xml", ".csv,.txt"). */
    public void setAccept(final String accept)
    {
        this.accept = accept;
    }

    @Override
    public void write(final WidgetWriter writer, final WidgetDisplayContext context)
    {
        writer.add("<input type='file'");
        writer.addSafeAttribute("name", writer.getWidgetName());
        if (this.accept != null)
        {
            writer.addSafeAttribute("accept", this.accept);
        }
        if (isEditorDisabled())
        {
            writer.add(" disabled");
        }
        writer.add("/>");
    }
}
