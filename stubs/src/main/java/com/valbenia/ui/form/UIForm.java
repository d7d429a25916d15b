package com.valbenia.ui.form;

import com.valbenia.ui.UIFormRequestContext;

/** Stands in for the platform's API: com.valbenia.ui.form.UIForm. */
public abstract class UIForm
{
    protected UIForm()
    {
    }

    public void defineHeader(final UIFormHeader header, final UIFormContext context)
    {
    }

    public abstract void defineBody(UIFormBody body, UIFormContext context);

    public void defineBottomBar(final UIFormBottomBar bottomBar, final UIFormContext context)
    {
    }

    public void validateForm(final UIFormRequestContext context)
    {
    }
}
