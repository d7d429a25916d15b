/*
 * Factory that keeps one label and one value and passes them to each ReadOnlyInputWidget it
 * creates, so every widget from the same factory shows the same label and posts the same value.
 */
package com.valbenia.addon.dint.userservice.common.widgets;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class ReadOnlyInputWidgetFactory
	implements UIWidgetFactory<ReadOnlyInputWidget>
{
	private final String label;
	private final String value;

	public ReadOnlyInputWidgetFactory( String label, String value )
	{
		this.label = label;
		this.value = value;
	}

	@Override
	public ReadOnlyInputWidget newInstance( WidgetFactoryContext context )
	{
		return new ReadOnlyInputWidget( context, this.label, this.value );
	}

	/**
	 * No setup is needed.
	 */
	@Override
	public void setup( WidgetFactorySetupContext context )
	{
	}
}
