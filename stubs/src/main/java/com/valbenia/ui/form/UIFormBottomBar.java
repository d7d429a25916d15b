package com.valbenia.ui.form;

/** Stands in for the platform's API: com.valbenia.ui.form.UIFormBottomBar. */
public class UIFormBottomBar
{
    private boolean submitButtonDisplayable;

    private boolean submitAndCloseButtonDisplayable;

    private boolean revertButtonDisplayable;

    public void setSubmitButtonDisplayable(final boolean submitButtonDisplayable)
    {
        this.submitButtonDisplayable = submitButtonDisplayable;
    }

    public void setSubmitAndCloseButtonDisplayable(final boolean submitAndCloseButtonDisplayable)
    {
        this.submitAndCloseButtonDisplayable = submitAndCloseButtonDisplayable;
    }

    public void setRevertButtonDisplayable(final boolean revertButtonDisplayable)
    {
        this.revertButtonDisplayable = revertButtonDisplayable;
    }
}
