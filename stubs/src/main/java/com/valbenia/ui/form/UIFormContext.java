package com.valbenia.ui.form;

import java.util.Locale;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.instance.ValueContext;

/** Stands in for the platform's API: com.valbenia.ui.form.UIFormContext. */
public interface UIFormContext
{
    ValueContext getValueContext();

    Locale getLocale();

    Adaptation getCurrentRecord();

    AdaptationTable getCurrentTable();

    boolean isCreatingRecord();
}
