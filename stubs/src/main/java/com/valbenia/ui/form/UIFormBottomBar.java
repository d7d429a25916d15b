package com.valbenia.ui.form;

/** Stands in for the platform's API: com.valbenia.ui.form.UIFormBottomBar. */
public class UIFormBottomBar
{
    private boolean submitButtonDisplayable = true;

    private boolean submitAndCloseButtonDisplayable;

    private boolean revertButtonDisplayable;

    public void setSubmitButtonDisplayable(final boolean submitButtonDisplayable)
    {
        this.submitButtonDisplayable = submitButtonDisplayable;
    }

    /** Whether the form shows its submit (Save) button: yes, unless set otherwise. */
    public boolean isSubmitButtonDisplayable()
    {
        return this.submitButtonDisplayable;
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
