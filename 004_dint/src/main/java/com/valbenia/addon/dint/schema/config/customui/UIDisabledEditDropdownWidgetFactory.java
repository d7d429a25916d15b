/*
 * Creates a fresh UIDisabledEditDropdownWidget from the factory context on each call; setup is
 * empty, so no setup-time options or checks apply.
 */
package com.valbenia.addon.dint.schema.config.customui;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class UIDisabledEditDropdownWidgetFactory implements UIWidgetFactory<UIDisabledEditDropdownWidget> {

	@Override
	public UIDisabledEditDropdownWidget newInstance(WidgetFactoryContext factoryContext) {
		return new UIDisabledEditDropdownWidget(factoryContext);
	}

	@Override
	public void setup(WidgetFactorySetupContext setupContext) {
		
	}

}
