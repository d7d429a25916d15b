/*
 * A generic widget factory that builds any simple custom widget class by reflection. It passes the
 * factory context to that class's constructor, so one factory can serve several widget types.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class CommonSimpleWidgetFactory<T extends UISimpleCustomWidget>
        implements UIWidgetFactory<T>
{
    /**
     * The concrete widget type, fixed at construction. It is used by newInstance to find the
     * constructor.
     */
    private final Class<T> widgetClass;


    public CommonSimpleWidgetFactory(Class<T> widgetClass)
    {
        this.widgetClass = widgetClass;
    }

    @Override
    public final T newInstance(final WidgetFactoryContext context)
    {
        try
        {
            // The constructor is looked up by the context's interface, so the widget needs a
            // public constructor taking a WidgetFactoryContext.
            return widgetClass.getConstructor(WidgetFactoryContext.class).newInstance(context);
        }
        catch (Exception ex)
        {
            // Any reflection failure is logged and then rethrown unchecked. Examples are a missing
            // constructor, an access problem, or an exception thrown inside the constructor.
            DintLogger.getLoggingCategory().error("Error create new custom widget instance.", ex);
            throw new RuntimeException(ex);
        }
    }

    @Override
    public final void setup(WidgetFactorySetupContext paramWidgetFactorySetupContext)
    {
        // Do nothing
    }

}
