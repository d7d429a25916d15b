/*
 * Renders a one-line text input. The type is fixed in the constructor. print and format both put
 * id, name, readonly when set, and the value into the map before writing a self-closing input tag,
 * so the value stays an attribute.
 */
package com.valbenia.addon.adix.preferences.editor;

import com.valbenia.ui.UIComponentWriter;

import java.util.Locale;

public final class HTMLTextInputFieldTag extends HTMLInputFieldTag {

	private String value;

	public HTMLTextInputFieldTag() {
		this.attributeMap.put("type", "text");
	}

	public void print(UIComponentWriter writer) {
		
		attributeMap.put("id", webName);
		attributeMap.put("name", webName);

		if (isReadOnly)
			attributeMap.put("readonly", "readonly");

		attributeMap.put("value", value);
		formatAttributeTag(writer, "input", attributeMap);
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
		formatAttributeTag(writer, "input", attributeMap);
	}
}
