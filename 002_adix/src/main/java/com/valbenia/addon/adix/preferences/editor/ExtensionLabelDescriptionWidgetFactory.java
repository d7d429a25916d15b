/*
 * Lets the form framework create an ExtensionLabelDescriptionWidget for each field that uses it;
 * setup does nothing, so each widget gets only its own factory context.
 */
package com.valbenia.addon.adix.preferences.editor;

import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public final class ExtensionLabelDescriptionWidgetFactory implements UIWidgetFactory<UIWidget>  {

	@Override
	public void setup(WidgetFactorySetupContext context){
		
	}
	
	@Override
	public UIWidget newInstance(WidgetFactoryContext context) {
		return new ExtensionLabelDescriptionWidget(context);
	}
}
