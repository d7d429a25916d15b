/*
 * Widget factory that creates a new LabelDescriptionUIWidget on each newInstance call from the
 * given context; setup does nothing, and the factory holds no state.
 */
package com.valbenia.addon.dint.schema.config.uiwidget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class LabelDescriptionFactory implements UIWidgetFactory<LabelDescriptionUIWidget> {

	@Override
	public LabelDescriptionUIWidget newInstance(WidgetFactoryContext context) {
		return new LabelDescriptionUIWidget(context);
	}

	@Override
	public void setup(WidgetFactorySetupContext context) {
		
	}

}
