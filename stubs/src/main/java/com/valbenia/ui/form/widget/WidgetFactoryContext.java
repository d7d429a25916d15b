package com.valbenia.ui.form.widget;

import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.WidgetFactoryContext. */
public interface WidgetFactoryContext
{
    ValueContext getValueContext();

    SchemaNode getNode();

    Session getSession();

    boolean isDisplayedInTable();
}
