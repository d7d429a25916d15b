/*
 * Builds a textarea element. format fills id and name from the web name, adds readonly when the
 * flag is set, and stores the held text as the content before rendering.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor.html;

import java.util.Locale;

public final class HTMLTextAreaInputFieldTag extends HTMLInputFieldTag {

	private String value;
	
	public HTMLTextAreaInputFieldTag(){
		super();
		
		//it's 5 rows by default.
		attributeMap.put("style", "rows=\"5\" cols=\"60\";");
	}
	
	@Override
	public String format(final Locale locale) {
		
		// The map lives as long as the object, so entries added here persist across later format
		// calls.
		this.attributeMap.put("id", webName);
		this.attributeMap.put("name", webName);
		
		if(isReadOnly){
			this.attributeMap.put("readonly", "readonly");
		}
		
		this.attributeMap.put("value", this.value);
		
		StringBuilder sb = new StringBuilder();
		
		formatDescriptionTag(sb, "textarea", this.attributeMap);
		
		return sb.toString();
	}

	@Override
	public void setValue(String valueParam) {
		this.value = valueParam;
	}
}
