/*
 * Factory that creates one UIListSeparatorWidget per widget context and needs no setup.
 */
package com.valbenia.addon.dint.userservice.common.widgets;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class UIListSeparatorWidgetFactory
	implements UIWidgetFactory<UIListSeparatorWidget>
{
	@Override
	public UIListSeparatorWidget newInstance( WidgetFactoryContext context )
	{
		// Each call returns a fresh widget, so the radio state fields are never shared between two
		// widget instances.
		return new UIListSeparatorWidget( context );
	}

	@Override
	public void setup( WidgetFactorySetupContext context )
	{
		//No setup
	}
}
