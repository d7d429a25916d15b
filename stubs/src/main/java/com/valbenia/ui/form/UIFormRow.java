package com.valbenia.ui.form;

import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.Size;

/** Stands in for the platform's API: com.valbenia.ui.form.UIFormRow. */
public class UIFormRow
{
    private String rowId;

    private UIFormLabelSpec label;

    private Size labelWidth;

    private boolean labelDisplayed;

    private Boolean mandatoryIndicatorDisplayed;

    public void setRowId(final String rowId)
    {
        this.rowId = rowId;
    }

    /** The id of the row's element; null: none. */
    public String getRowId()
    {
        return this.rowId;
    }

    public void setLabel(final UIFormLabelSpec label)
    {
        this.label = label;
    }

    public UIFormLabelSpec getLabel()
    {
        return this.label;
    }

    public void setLabelWidth(final Size labelWidth)
    {
        this.labelWidth = labelWidth;
    }

    public void setLabelDisplayed(final boolean labelDisplayed)
    {
        this.labelDisplayed = labelDisplayed;
    }

    public void setMandatoryIndicatorDisplayed(final Boolean mandatoryIndicatorDisplayed)
    {
        this.mandatoryIndicatorDisplayed = mandatoryIndicatorDisplayed;
    }
}
