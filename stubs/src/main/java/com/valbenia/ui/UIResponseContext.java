package com.valbenia.ui;

import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.form.widget.UIWidget;

/** Stands in for the platform's API: com.valbenia.ui.UIResponseContext, what a bean editor writes its node through. */
public interface UIResponseContext extends UIComponentWriter
{
    SchemaNode getNode();

    ValueContextForValidation getValueContext();

    Object getValue();

    Object getValue(Path aPath);

    String getWebName();

    String getWebNameForPath(Path aPath);

    Path getPathForListOccurrence(int anIndex);

    boolean isCreatingRecord();

    void addWidget(UIWidget aWidget);

    UIWidget newBestMatching(Path aPath);

    void addUIBestMatchingComponent(Path aPath, String aLabel);

    void addUIPasswordInputField(Path aPath, String aLabel);
}
