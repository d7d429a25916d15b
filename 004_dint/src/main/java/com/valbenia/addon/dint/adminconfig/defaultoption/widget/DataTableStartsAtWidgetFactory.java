/*
 * Creates a DataTableStartsAtWidget for each request and passes on the factory context. It needs
 * no setup.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class DataTableStartsAtWidgetFactory
        implements UIWidgetFactory<DataTableStartsAtWidget>
{

    @Override
    public DataTableStartsAtWidget newInstance(WidgetFactoryContext widgetFactoryContext)
    {
        return new DataTableStartsAtWidget(widgetFactoryContext);
    }

    @Override
    public void setup(WidgetFactorySetupContext widgetFactorySetupContext)
    {
        // Do nothing
    }

}
