/*
 * Creates a new template permission action widget on each call, passing only the factory context;
 * setup does nothing because the widget takes no factory settings.
 */
package com.valbenia.addon.dint.schema.config.uiwidget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class TemplatePermissionActionWidgetFactory implements UIWidgetFactory<TemplatePermissionActionWidget> {

	@Override
	public TemplatePermissionActionWidget newInstance(WidgetFactoryContext factoryContext) {
		return new TemplatePermissionActionWidget(factoryContext);
	}

	@Override
	public void setup(WidgetFactorySetupContext setupContext) {
	}
}
