package com.valbenia.ui.form.widget;

import com.valbenia.schema.Path;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.WidgetListValidationContext. */
public interface WidgetListValidationContext extends WidgetValidationContext
{
    Path getPathForListOccurrence(int index);
}
