/*
 * Factory that builds a new ExportLabelWidget from each context passed to newInstance; setup does
 * nothing.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class ExportLabelWidgetFactory implements UIWidgetFactory<ExportLabelWidget> {

    @Override
    public ExportLabelWidget newInstance(WidgetFactoryContext context) {
        return new ExportLabelWidget(context);
    }

    @Override
    public void setup(WidgetFactorySetupContext setupContext) {
    }
}
