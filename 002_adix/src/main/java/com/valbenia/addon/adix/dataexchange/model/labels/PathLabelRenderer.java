/*
 * Connects plain label rendering to the shared path label logic by handing the renderer context to
 * the inherited display method.
 */
package com.valbenia.addon.adix.dataexchange.model.labels;

import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererContext;

/**
 * a Label for Path
 */
public final class PathLabelRenderer extends PathLabel implements UILabelRenderer
{

    @Override
    public void displayLabel(UILabelRendererContext context)
    {
        this.display(context);
    }
}
