package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.ui.UIInputTextWizardCommon, a wizard that fills a text input. */
public interface UIInputTextWizardCommon
{
    /** How the chosen value goes into the input. */
    enum InsertionMode
    {
        REPLACE
    }

    UserMessage getLabel();

    InsertionMode getInsertionMode();
}
