/*
 * Widget factory that creates a fresh NameDatabaseDataSourceWidget on every newInstance call from
 * the given factory context; its setup step does nothing, and it keeps no state.
 */
package com.valbenia.addon.dint.schema.config.uiwidget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class NameDatabaseDataSourceWidgetFactory implements UIWidgetFactory<NameDatabaseDataSourceWidget> {

	@Override
	public void setup(WidgetFactorySetupContext context) {
		
	}

	@Override
	public NameDatabaseDataSourceWidget newInstance(WidgetFactoryContext context) {

		return new NameDatabaseDataSourceWidget(context);
	}
}
