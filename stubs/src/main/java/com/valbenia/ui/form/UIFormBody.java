package com.valbenia.ui.form;

/** Stands in for the platform's API: com.valbenia.ui.form.UIFormBody. */
public class UIFormBody
{
    private UIFormPane content;

    public void setContent(final UIFormPane content)
    {
        this.content = content;
    }

    /** The pane the form's body is; null: none set. */
    public UIFormPane getContent()
    {
        return this.content;
    }
}
