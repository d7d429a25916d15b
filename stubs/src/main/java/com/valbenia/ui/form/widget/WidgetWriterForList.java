package com.valbenia.ui.form.widget;

import com.valbenia.schema.Path;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.WidgetWriterForList. */
public interface WidgetWriterForList extends WidgetWriter
{
    Path getPathForListOccurrence(int index);

    Path getPathForListOccurrence(int index, boolean create);
}
