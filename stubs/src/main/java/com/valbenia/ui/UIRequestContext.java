package com.valbenia.ui;

import java.util.Locale;

import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

/** Stands in for the platform's API: com.valbenia.ui.UIRequestContext, the input a bean editor validates. */
public interface UIRequestContext
{
    Locale getLocale();

    SchemaNode getNode();

    ValueContextForInputValidation getValueContext();

    Object getValue();

    String getOptionalRequestParameterValue(String aName);

    String getWebNameForPath(Path aPath);

    Path getPathForListOccurrence(int anIndex);

    boolean isCreatingRecord();
}
