package com.valbenia.ui;

import java.util.Locale;

import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;

/** Stands in for the platform's API: com.valbenia.ui.UIFormRequestContext, the input of a submitted form. */
public interface UIFormRequestContext
{
    Locale getLocale();

    ValueContextForInputValidation getValueContext(Path aPath);
}
