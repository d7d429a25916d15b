package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

/**
 * Creates a new ExportLabelCSVWidget for every context it receives. Setup has nothing to
 * configure.
 */
public class ExportLabelCSVWidgetFactory
        implements UIWidgetFactory<ExportLabelCSVWidget>
{

    @Override
    public ExportLabelCSVWidget newInstance(WidgetFactoryContext paramWidgetFactoryContext)
    {
        return new ExportLabelCSVWidget(paramWidgetFactoryContext);
    }

    @Override
    public void setup(WidgetFactorySetupContext paramWidgetFactorySetupContext)
    {
        // not applicable
    }

}
