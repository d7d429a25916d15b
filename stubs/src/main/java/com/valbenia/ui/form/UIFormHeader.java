package com.valbenia.ui.form;

import com.valbenia.ui.UIFormLabelSpec;

/** Stands in for the platform's API: com.valbenia.ui.form.UIFormHeader. */
public class UIFormHeader
{
    private UIFormLabelSpec title;

    public void setTitle(final UIFormLabelSpec title)
    {
        this.title = title;
    }

    /** The form's title; null: none set. */
    public UIFormLabelSpec getTitle()
    {
        return this.title;
    }
}
