package com.valbenia.ui.form.widget;

import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.WidgetDisplayContext. */
public interface WidgetDisplayContext
{
    ValueContext getValueContext();

    ValueContext getValueContext(Path path);

    SchemaNode getNode();

    AccessPermission getPermission();

    AccessPermission getPermission(Path path);

    boolean isDisplayedInTable();

    boolean isDisplayedInForm();

    boolean isCreatingRecord();

    boolean isDuplicatingRecord();
}
