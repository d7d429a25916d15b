package com.valbenia.ui;

/** Stands in for the platform's API: com.valbenia.ui.UILabelRenderer, the renderer of a record's label. */
public interface UILabelRenderer
{
    void displayLabel(UILabelRendererContext aContext);
}
