/*
 * Wraps the field's default drop-down in a div and locks its editor except while a record is being
 * created, so the value can be chosen at creation but not changed afterwards.
 */
package com.valbenia.addon.dint.schema.config.customui;

import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public class UIDisabledEditDropdownWidget extends UISimpleCustomWidget {

	public UIDisabledEditDropdownWidget(WidgetFactoryContext factoryContext) {
		super(factoryContext);
	}

	@Override
	public void write(WidgetWriter writer, WidgetDisplayContext displayContext) {
		writer.add("<div>");
		UIDropDownList downList = writer.newDropDownList(Path.SELF);
		// Disabled by default; only the creation case re-enables it.
		downList.setEditorDisabled(true);
		if(displayContext.isCreatingRecord()){
			downList.setEditorDisabled(false);
		}
		writer.addWidget(downList);
		writer.add("</div>");
	}

}
