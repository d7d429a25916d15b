package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.ui.UIServiceComponentWriter, the writer of a service's page. */
public interface UIServiceComponentWriter extends UIComponentWriter
{
    void startForm(UIFormSpec aForm);

    void endForm();

    void addSubtitle(UserMessage aSubtitle);
}
