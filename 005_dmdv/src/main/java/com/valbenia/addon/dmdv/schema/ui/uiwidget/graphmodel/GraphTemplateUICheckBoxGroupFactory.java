/*
 * Supplies a GraphTemplateUICheckBoxGroup for each widget request, built from the given context.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphmodel;

import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public final class GraphTemplateUICheckBoxGroupFactory implements UIWidgetFactory<UIWidget> {

    @Override
    public UIWidget newInstance(final WidgetFactoryContext widgetFactoryContext) {
        return new GraphTemplateUICheckBoxGroup(widgetFactoryContext);
    }

    /**
     * Left empty because the group widget needs no setup checks.
     */
    @Override
    public void setup(final WidgetFactorySetupContext widgetFactoryContext) {

    }
}
