/*
 * Builds a GraphTemplateUIColorTooltip for each widget context; setup does no work, so nothing is
 * checked when the factory is configured.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphmodel;

import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

/**
 * @see GraphTemplateUIColorTooltip
 *
 */
public final class GraphTemplateUIColorTooltipFactory implements UIWidgetFactory<UIWidget>
{

    /**
     * {@inheritDoc}
     */
    @Override
    public UIWidget newInstance( WidgetFactoryContext widgetFactoryContext )
    {
        // Every call returns a new widget, so no state is shared between instances.
        return new GraphTemplateUIColorTooltip( widgetFactoryContext );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setup( WidgetFactorySetupContext widgetFactoryContext )
    {
        // Empty method
    }
}
