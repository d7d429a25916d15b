/*
 * Writes one HTML form field straight to a UI writer. Subclasses store their attributes in
 * attributeMap and call formatAttributeTag, which writes a self-closing tag with single-quoted
 * attributes. For a textarea it hands off to formatTextAreaTag instead, which turns the value
 * entry into the element's body. Attributes come out in HashMap order, so their order is not
 * fixed.
 */
package com.valbenia.addon.adix.preferences.editor;

import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIComponentWriter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public abstract class HTMLInputFieldTag {

	/**
	 * Kept across calls on the same instance, so attributes put in by one print or format call
	 * stay for the next.
	 */
	protected Map<String, String> attributeMap = new HashMap<String, String>();
	protected boolean isReadOnly;
	protected String webName;

	public final void setReadOnly(boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

	public final void setWebName(String webName) {
		this.webName = webName;
	}

	public abstract void setValue(String value);

	/**
	 * The value entry is taken out of the attribute list and written between the tags; for
	 * example, name=a and value=x give a textarea tag with name='a' and body x. The space is
	 * written before the check, so value still leaves one blank inside the tag. The closing tag is
	 * always textarea, whatever tagName says.
	 */
	protected final void formatTextAreaTag(UIComponentWriter writer, String tagName,
			Map<String, String> attributes) {
		Set<Entry<String, String>> entrySet = attributes.entrySet();
		String descriptionValue = "";
		writer.add("<");
		writer.add(tagName);

		for (Entry<String, String> entry : entrySet) {
			String key = entry.getKey();
			String value = entry.getValue();
			writer.add(" ");

			// The "value" attribute becomes the text area's content
			if ("value".equals(key)) {
				descriptionValue = entry.getValue();

				if (descriptionValue == null)
					descriptionValue = "";

				continue;
			}

			// Keys and values have their single quotes escaped, since each value sits inside
			// single quotes.
			writer.addSafeInnerHTML(AddonStringUtils.escapeSingleQuote(key));
			writer.add("=");
			writer.add("\'");
			writer.addSafeInnerHTML(AddonStringUtils.escapeSingleQuote(value));
			writer.add("\'");
		}

		writer.add(">");
		writer.addSafeInnerHTML(descriptionValue);
		writer.add("</textarea>");
	}

	protected final void formatAttributeTag(UIComponentWriter writer, String tagName,
			Map<String, String> attributes) {
		if ("textarea".equals(tagName)) {
			formatTextAreaTag(writer, tagName, attributes);
			return;
		}

		writer.add("<");
		writer.add(tagName);

		Set<Entry<String, String>> entrySet = attributes.entrySet();
		
		for (Entry<String, String> entry : entrySet) {
			String key = entry.getKey();
			String value = entry.getValue();
			writer.add(" ");
			writer.addSafeInnerHTML(AddonStringUtils.escapeSingleQuote(key));
			writer.add("=");
			writer.add("\'");
			writer.addSafeInnerHTML(AddonStringUtils.escapeSingleQuote(value));
			writer.add("\'");
		}

		writer.add("/>");
	}

	public abstract void print(UIComponentWriter writer);

	public abstract void format(UIComponentWriter writer, Locale locale);
}
