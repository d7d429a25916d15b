/*
 * Builds a widget from the class name held in widgetKey. The class is loaded through ClassCache
 * with this factory's class loader, then instantiated reflectively through its public constructor
 * taking a WidgetFactoryContext, the constructor shape the widgets in this package declare. Any
 * failure is logged, and null is returned.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dex.ClassCache;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

import java.lang.reflect.Constructor;

public final class DEXGeneralWidgetFactory implements UIWidgetFactory<UIWidget>
{
	/**
	 * Class name resolved by newInstance; it has to be set before the first widget is created.
	 */
	private String widgetKey;
	
	public String getWidgetKey()
	{
		return widgetKey;
	}
	
	public void setWidgetKey(String widgetKey)
	{
		this.widgetKey = widgetKey;
	}
	
	@Override
	public UIWidget newInstance(WidgetFactoryContext pWidgetFactoryContext)
	{
		try
		{
			// Load class
			final Class<?> vDEXWidget = ClassCache.getInstance().getJavaClass(widgetKey, getClass().getClassLoader());
			
			// Create instance
			final Constructor<?> vConstructor = vDEXWidget.getConstructor(new Class[] { WidgetFactoryContext.class });
			// getConstructor finds only public constructors, so the target class needs a public
			// one taking exactly a WidgetFactoryContext.
			return (UIWidget) vConstructor.newInstance(new Object[] { pWidgetFactoryContext });
		}
		catch (Exception vEx)
		{
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(vEx));
			return null;
		}
	}
	
	@Override
	public void setup(WidgetFactorySetupContext pContext)
	{
		// Nothing
	}
}
