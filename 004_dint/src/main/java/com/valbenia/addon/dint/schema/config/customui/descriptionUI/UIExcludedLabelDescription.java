/*
 * Extends the standard label description so that, after the usual display or edit output, it emits
 * JavaScript hiding the field's label element in every schema locale.
 */
package com.valbenia.addon.dint.schema.config.customui.descriptionUI;

import com.onwbp.base.text.bean.UILabelDescription;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;

import java.util.List;
import java.util.Locale;

public class UIExcludedLabelDescription extends UILabelDescription {

	@Override
	public void addForDisplay(UIResponseContext context) {
		super.addForDisplay(context);
		// Runs after super so that the hiding script follows the standard label output, in both
		// display and edit mode.
		hiddenLabel(context);
	}

	@Override
	public void addForEdit(UIResponseContext context) {
		super.addForEdit(context);
		hiddenLabel(context);
	}

	private void hiddenLabel(UIResponseContext context) {
		// Get all locales of schema
		List<Locale> locales = context.getValueContext().getNode().getSchemaLocales();
		int size = locales.size();
		for (int i = 0; i < size; i++) {
			// The element id is built as web name + "_label_" + locale string. For example, locale
			// en_US yields <webName>_label_en_US. A schema with no locales emits no script.
			String labelWebName = context.getWebNameForPath(Path.SELF) + "_label_" + locales.get(i).toString();
			writeJSHiddenLabel(context, labelWebName);
		}

	}

	/**
	 * Writes JS that hides the label with the given web name.
	 */
	private void writeJSHiddenLabel(UIResponseContext context, String labelWebName) {
		context.addJS("document.querySelector('#" + labelWebName + "').style.display = 'none';");
	}

}
