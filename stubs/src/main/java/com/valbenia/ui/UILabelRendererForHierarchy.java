package com.valbenia.ui;

/** Stands in for the platform's API: com.valbenia.ui.UILabelRendererForHierarchy, the renderer of a hierarchy node's label. */
public interface UILabelRendererForHierarchy
{
    void displayLabel(UILabelRendererForHierarchyContext aContext);
}
