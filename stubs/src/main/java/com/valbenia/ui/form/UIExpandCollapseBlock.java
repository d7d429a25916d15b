package com.valbenia.ui.form;

/** Stands in for the platform's API: com.valbenia.ui.form.UIExpandCollapseBlock. */
public class UIExpandCollapseBlock
{
    private String label;

    public void setLabel(final String label)
    {
        this.label = label;
    }
}
