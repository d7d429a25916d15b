package com.valbenia.ui;

/** Stands in for the platform's API: com.valbenia.ui.UILabelRendererForHierarchyContext, the label context of a hierarchy node. */
public interface UILabelRendererForHierarchyContext extends UILabelRendererContext
{
    void setDefaultIconDisplayed(boolean isDisplayed);
}
