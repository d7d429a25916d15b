/*
 * Renders a multi-line text area. The constructor adds a style entry. print and format both add id
 * and name from webName, readonly when set, and the value, then write through the textarea path so
 * the value becomes the body.
 */
package com.valbenia.addon.adix.preferences.editor;

import com.valbenia.ui.UIComponentWriter;

import java.util.Locale;

public final class HTMLTextAreaInputFieldTag extends HTMLInputFieldTag {

	private String value;

	public HTMLTextAreaInputFieldTag() {
		attributeMap.put("style", "rows=\"5\" cols=\"60\";");
	}

	public void print(UIComponentWriter writer) {
		
		attributeMap.put("id", webName);
		attributeMap.put("name", webName);

		if (isReadOnly)
			attributeMap.put("readonly", "readonly");

		attributeMap.put("value", value);
		formatTextAreaTag(writer, "textarea", attributeMap);
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public void format(UIComponentWriter writer, Locale locale) {
		attributeMap.put("id", webName);
		attributeMap.put("name", webName);

		if (isReadOnly)
			attributeMap.put("readonly", "readonly");

		attributeMap.put("value", value);
		formatAttributeTag(writer, "textarea", attributeMap);
	}
}
