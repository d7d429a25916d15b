/*
 * Builds a GraphTemplateUIColorHover for each widget request, passing the factory context through
 * unchanged.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphmodel;

import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public final class GraphTemplateUIColorHoverFactory implements UIWidgetFactory<UIWidget> {

    @Override
    public UIWidget newInstance(final WidgetFactoryContext widgetFactoryContext) {
        return new GraphTemplateUIColorHover(widgetFactoryContext);
    }

    /**
     * Nothing needs preparing before instances are created.
     */
    @Override
    public void setup(final WidgetFactorySetupContext widgetFactoryContext) {

    }
}
