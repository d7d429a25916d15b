/*
 * Gives the form writer a new WebservicePasswordUI for each newInstance call.
 */
package com.valbenia.addon.dint.schema.config.customui.webservice;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public final class WebservicePasswordUIFactory implements UIWidgetFactory<WebservicePasswordUI> {
	@Override
	public WebservicePasswordUI newInstance(WidgetFactoryContext context) {
		return new WebservicePasswordUI(context);

	}

	/**
	 * Left empty, so no setup-time configuration is applied.
	 */
	@Override
	public void setup(WidgetFactorySetupContext context) {

	}

}
