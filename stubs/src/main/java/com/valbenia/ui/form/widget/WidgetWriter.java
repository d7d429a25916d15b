package com.valbenia.ui.form.widget;

import com.valbenia.schema.Path;
import com.valbenia.ui.form.UIFormWriter;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.WidgetWriter. */
public interface WidgetWriter extends UIFormWriter
{
    String getWidgetName();

    String getWidgetName(Path path);

    UIRadioButton newRadioButton(Path path);

    WidgetWriter addEmptyFieldButton(String widgetName, boolean disabled, String jsOnClick);

    WidgetWriter addJS_setStateToToggleButton(String buttonId, String state);
}
