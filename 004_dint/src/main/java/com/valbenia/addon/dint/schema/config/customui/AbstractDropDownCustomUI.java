/*
 * Base widget that shows a combo box of subclass-supplied options while a record is being created
 * or the field is shown in a form, and otherwise writes the field's current value as text.
 * Subclasses only supply getOptions.
 */
package com.valbenia.addon.dint.schema.config.customui;

import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public abstract class AbstractDropDownCustomUI extends UISimpleCustomWidget {

	public AbstractDropDownCustomUI(WidgetFactoryContext factoryContext) {
		super(factoryContext);
	}

	/**
	 * Called on every editable render; the array order is the order shown in the combo box.
	 */
	public abstract String[] getOptions(WidgetDisplayContext displayContext);

	@Override
	public void write(WidgetWriter writer, WidgetDisplayContext displayContext) {

		if (displayContext.isCreatingRecord() || displayContext.isDisplayedInForm()) {

			UIComboBox combobox = UIFormUtil.createUICombox(writer, Path.SELF, getOptions(displayContext), null);
			writer.addWidget(combobox);

		} else {

			Object rawValue = displayContext.getValueContext().getValue(Path.SELF);
			// A null value renders as an empty string, so read-only display never shows "null".
			String value = rawValue == null ? "" : rawValue.toString();
			writer.addSafeInnerHTML(value);

		}

	}



}
