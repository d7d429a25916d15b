/*
 * Widget factory that creates a new AuthenticationWidget on each newInstance call from the given
 * context; setup does nothing, and the factory holds no state.
 */
package com.valbenia.addon.dint.schema.config.uiwidget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class AuthenticationWidgetFactory implements UIWidgetFactory<AuthenticationWidget> {

	@Override
	public void setup(WidgetFactorySetupContext context) {
		
	}
	
	@Override
	public AuthenticationWidget newInstance(WidgetFactoryContext context) {

		return new AuthenticationWidget(context);
	}

}
