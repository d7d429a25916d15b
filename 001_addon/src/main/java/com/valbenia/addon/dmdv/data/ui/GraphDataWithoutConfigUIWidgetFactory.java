/*
 * Loads the widget class named by widgetKey and builds it through a public constructor that takes
 * only the WidgetFactoryContext. Unlike the configured factory, it passes no configuration name.
 */
package com.valbenia.addon.dmdv.data.ui;

import com.valbenia.service.LoggingCategory;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

import java.lang.reflect.Constructor;

public final class GraphDataWithoutConfigUIWidgetFactory implements UIWidgetFactory<UIWidget> {

	private String widgetKey;

	public String getWidgetKey() {
		return widgetKey;
	}

	public void setWidgetKey(String widgetKey) {
		this.widgetKey = widgetKey;
	}

	@Override
	public UIWidget newInstance(WidgetFactoryContext widgetFactoryContext) {
		// A null or unknown key, a missing one-argument constructor or a class that is not a
		// UIWidget is logged here, and the method returns null.
		try {
			Class<?> uiWidget = Class.forName(this.widgetKey);
			Constructor<?> constructor = uiWidget.getConstructor(WidgetFactoryContext.class);
			return (UIWidget) constructor.newInstance(widgetFactoryContext);
		} catch (Exception e) {
			LoggingCategory.getKernel().error("error on loading graph without configuration widget", e);
		}
		return null;
	}

	public void setup(WidgetFactorySetupContext widgetFactoryContext) {

	}

}
