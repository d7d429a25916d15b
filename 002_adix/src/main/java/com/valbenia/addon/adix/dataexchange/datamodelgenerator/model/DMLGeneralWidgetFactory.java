/*
 * Creates UI widgets by reflection. The widgetKey property names the widget class, which is
 * resolved through ClassCache with this factory's class loader. The class is then built with its
 * public constructor taking a WidgetFactoryContext. widgetKey must be set before newInstance is
 * called.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.dex.ClassCache;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

import java.lang.reflect.Constructor;

public final class DMLGeneralWidgetFactory implements UIWidgetFactory<UIWidget>
{
	/**
	 * Class name resolved on every newInstance call. It has no default value.
	 */
	private String widgetKey;

	public void setup(WidgetFactorySetupContext iFactoryContext1)
	{

	}
	/**
	 * @return the widgetKey
	 */
	public String getWidgetKey()
	{
		return this.widgetKey;
	}

    /**
	 * @param iWidgetKey the widgetKey to set
	 */
	public void setWidgetKey(String iWidgetKey)
	{
		this.widgetKey = iWidgetKey;
	}

	@Override
	public UIWidget newInstance(WidgetFactoryContext iFactoryContext)
	{
        try
        {
            Class<?> theWidgetClass = ClassCache.getInstance().getJavaClass(this.widgetKey, this.getClass().getClassLoader());
            // The widget class must declare a public constructor with exactly this one parameter
            // type.
            Constructor<?> theConstructor = theWidgetClass.getConstructor(new Class[] { WidgetFactoryContext.class });
            return (UIWidget) theConstructor.newInstance(new Object[] { iFactoryContext });
        }
        catch (Exception e)
        {
            // Only the message is logged, not the stack trace, and the caller receives null.
            AdixLogger.getLoggingCategory().error(DataModelerErrorMessages.get_Exceptions_UnexpectedError(e));
        }

        return null;
    }

}
