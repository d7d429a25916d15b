/*
 * Creates a new DataModelCustomUI from the factory context on each call; setup needs no
 * configuration and does nothing.
 */
package com.valbenia.addon.dint.schema.config.customui;

import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

/**
 * Factory class for {@link DataModelCustomUI}
 * 
 */
public final class DataModelCustomUIFactory implements UIWidgetFactory<UISimpleCustomWidget> {

	@Override
	public UISimpleCustomWidget newInstance(WidgetFactoryContext factoryContext) {
		return new DataModelCustomUI(factoryContext);
	}
	
	@Override
	public void setup(WidgetFactorySetupContext setupContext) {
		
	}

}
