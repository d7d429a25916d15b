/*
 * Builds a graph widget by reflection: newInstance loads the class named by widgetKey and calls
 * its public (WidgetFactoryContext, String) constructor, passing the graph configuration name as
 * the second argument. Both properties must be set through their setters before newInstance is
 * called.
 */
package com.valbenia.addon.dmdv.data.ui;

import com.valbenia.service.LoggingCategory;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

import java.lang.reflect.Constructor;

public final class GraphDataUIWidgetFactory implements UIWidgetFactory<UIWidget> {

	private String widgetKey;

	private String graphConfigurationName;

	public String getGraphConfigurationName() {
		return graphConfigurationName;
	}

	public void setGraphConfigurationName(String graphConfigurationName) {
		this.graphConfigurationName = graphConfigurationName;
	}

	public String getWidgetKey() {
		return widgetKey;
	}

	public void setWidgetKey(String widgetKey) {
		this.widgetKey = widgetKey;
	}

	@Override
	public UIWidget newInstance(WidgetFactoryContext widgetFactoryContext) {
		// Any failure ends here: a null or unknown class name, no matching public constructor, a
		// constructor that throws, or a class that is not a UIWidget. The error is logged and null
		// is returned instead of an exception.
		try {
			Class<?> uiWidget = Class.forName(this.widgetKey);
			Constructor<?> constructor = uiWidget.getConstructor(WidgetFactoryContext.class,
					String.class);
			return (UIWidget) constructor
					.newInstance(widgetFactoryContext, this.graphConfigurationName);
		} catch (Exception e) {
			LoggingCategory.getKernel().error("error on loading graph widget", e);
		}
		return null;
	}

	public void setup(WidgetFactorySetupContext widgetFactoryContext) {

	}

}
