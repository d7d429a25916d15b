/*
 * Base editor that renders the bound field with the platform's best-matching widget in every mode.
 * In edit mode it first writes a message supplied by the subclass, wrapped in a small-font div.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

import java.util.Locale;

public abstract class CommonUIBeanEditor extends UIBeanEditor {

	protected abstract UserMessage getUserMessage();
	
	/**
	 * Builds a div at 80% font size around the message, localized for the given locale. The
	 * message text is inserted as it is.
	 */
	private final String getMessage(final Locale locale) {
		StringBuilder sb = new StringBuilder();
		sb.append("<div style=\"font-size:80%\">");
		sb.append(getUserMessage().formatMessage(locale));
		sb.append("</div>");
		
		return sb.toString();
	}
	
	@Override
	public void addForEdit(final UIResponseContext context) {
		// The hint is added before the widget, so it appears above the input.
		context.add(getMessage(context.getLocale()));
		context.addUIBestMatchingComponent(Path.SELF, "");
	}
	
	@Override
	public void addForDisplay(final UIResponseContext context){
		context.addUIBestMatchingComponent(Path.SELF, "");
	}
	
	@Override
	public void addForDisplayInTable(final UIResponseContext context){
		context.addUIBestMatchingComponent(Path.SELF, "");
	}
}
