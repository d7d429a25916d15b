/*
 * Creates an ExportLabelSQLWidget for each request and passes on the factory context. It needs no
 * setup.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class ExportLabelSQLWidgetFactory
        implements UIWidgetFactory<ExportLabelSQLWidget>
{

    @Override
    public ExportLabelSQLWidget newInstance(WidgetFactoryContext paramWidgetFactoryContext)
    {
        return new ExportLabelSQLWidget(paramWidgetFactoryContext);
    }

    @Override
    public void setup(WidgetFactorySetupContext paramWidgetFactorySetupContext)
    {
        // not applicable
    }

}
