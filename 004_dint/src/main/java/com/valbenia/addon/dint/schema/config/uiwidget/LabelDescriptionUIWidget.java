/*
 * Renders the node through its two children named locale and label, in that order, each with the
 * default widget for its path; it adds no validation or script.
 */
package com.valbenia.addon.dint.schema.config.uiwidget;

import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public class LabelDescriptionUIWidget extends UISimpleCustomWidget {

	public LabelDescriptionUIWidget(WidgetFactoryContext aContext) {
		super(aContext);
	}

	@Override
	public void write(WidgetWriter writer, WidgetDisplayContext context) {
		
		writer.addWidget(Path.SELF.add("locale"));
		writer.addWidget(Path.SELF.add("label"));
	}

}
