package com.valbenia.ui.form.widget;

import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.WidgetValidationContext. */
public interface WidgetValidationContext
{
    ValueContextForInputValidation getValueContext();

    ValueContextForInputValidation getValueContext(Path path);

    Object getValue(Path path);

    SchemaNode getNode(Path path);

    Session getSession();

    String getWidgetName();

    String getWidgetName(Path path);

    String getOptionalRequestParameterValue(String name);

    String[] getOptionalRequestParameterValues(String name);
}
