package com.valbenia.ui.form;

/** Stands in for the platform's API: com.valbenia.ui.form.UIFormBottomBar. */
public class UIFormBottomBar
{
    private boolean submitButtonDisplayable;

    private boolean submitAndCloseButtonDisplayable;

    private boolean revertButtonDisplayable;

    public UIFormBottomBar()
    {
        this.submitButtonDisplayable = true;
        this.submitAndCloseButtonDisplayable = true;
        this.revertButtonDisplayable = true;
    }

    public boolean isSubmitButtonDisplayable()
    {
        return this.submitButtonDisplayable;
    }

    public void setSubmitButtonDisplayable(final boolean submitButtonDisplayable)
    {
        this.submitButtonDisplayable = submitButtonDisplayable;
    }

    public boolean isSubmitAndCloseButtonDisplayable()
    {
        return this.submitAndCloseButtonDisplayable;
    }

    public void setSubmitAndCloseButtonDisplayable(final boolean submitAndCloseButtonDisplayable)
    {
        this.submitAndCloseButtonDisplayable = submitAndCloseButtonDisplayable;
    }

    public boolean isRevertButtonDisplayable()
    {
        return this.revertButtonDisplayable;
    }

    public void setRevertButtonDisplayable(final boolean revertButtonDisplayable)
    {
        this.revertButtonDisplayable = revertButtonDisplayable;
    }
}
