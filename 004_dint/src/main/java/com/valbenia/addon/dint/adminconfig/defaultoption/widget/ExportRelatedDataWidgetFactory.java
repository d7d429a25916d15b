/*
 * Factory that creates a fresh ExportRelatedDataWidget for each context passed to newInstance;
 * setup is left empty and does nothing.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class ExportRelatedDataWidgetFactory implements UIWidgetFactory<ExportRelatedDataWidget> {

    @Override
    public ExportRelatedDataWidget newInstance(WidgetFactoryContext context) {
        return new ExportRelatedDataWidget(context);

    }

    @Override
    public void setup(WidgetFactorySetupContext context) {
        // Nothing to do
    }
}
