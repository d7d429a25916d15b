/*
 * Renders path labels inside hierarchies by passing the hierarchy context to the inherited
 * display, which compiles only because that context is a UILabelRendererContext.
 */
package com.valbenia.addon.adix.dataexchange.model.labels;

import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

/**
 * a Label for Path in hierarchies
 */
public final class PathLabelRendererForHierarchy extends PathLabel implements UILabelRendererForHierarchy
{
    @Override
    public void displayLabel(UILabelRendererForHierarchyContext context)
    {
        this.display(context);
    }
}
