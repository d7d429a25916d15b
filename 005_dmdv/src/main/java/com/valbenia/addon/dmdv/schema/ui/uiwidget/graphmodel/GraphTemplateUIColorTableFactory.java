/*
 * Factory that returns a new GraphTemplateUIColorTable for each widget context; setup does
 * nothing.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphmodel;

import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public final class GraphTemplateUIColorTableFactory implements UIWidgetFactory<UIWidget> {

	@Override
	public UIWidget newInstance(final WidgetFactoryContext widgetFactoryContext) {
		return new GraphTemplateUIColorTable(widgetFactoryContext);
	}

	@Override
	public void setup(final WidgetFactorySetupContext widgetFactoryContext) {
		// do nothing
	}

}
