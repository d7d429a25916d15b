/*
 * Base for HTML form-field builders. Callers set the read-only flag and web name, and subclasses
 * put attributes into the shared map. Each subclass then passes the map to formatDescriptionTag,
 * which turns it into markup.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor.html;

import com.valbenia.addon.utils.AddonStringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class HTMLInputFieldTag {
	
	/**
	 * Maps attribute name to value. The key "value" is special: it becomes the element's text
	 * content, not an attribute.
	 */
	protected Map<String, String> attributeMap;
	
	protected boolean isReadOnly;
	
	protected String webName;
	
	public HTMLInputFieldTag(){
		this.attributeMap = new HashMap<String, String>();
	}
	
	public void setReadOnly(boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}
	
	public void setWebName(String webName) {
		this.webName = webName;
	}
	
	public abstract void setValue(final String value);
	
	public abstract String format(final Locale locale);
	
	/**
	 * Writes an opening tag in which every entry except "value" appears as key='value', with
	 * single quotes in the value escaped. The "value" entry, with null treated as empty, is
	 * HTML-escaped and placed after the opening tag. Attribute order follows HashMap iteration, so
	 * it is not fixed.
	 */
	protected final void formatDescriptionTag(final StringBuilder sb, final String tagName, final Map<String, String> attributes){
		Set<java.util.Map.Entry<String, String>> entrySet = attributes.entrySet();
			
		String key;
		String value;
		String descriptionValue = "";
		
		sb.append("<");
		sb.append(tagName);
		for(java.util.Map.Entry<String, String> entry:entrySet){
				key = entry.getKey();
				value = entry.getValue();
				
				// The space is written before the key check, so the "value" entry also adds a
				// space inside the tag.
				sb.append(" ");
				if("value".equals(key)){
					//value is description value.
					descriptionValue = entry.getValue();
					if(descriptionValue == null){
						descriptionValue = "";
					}
				}else{
					sb.append(key);
					sb.append("=");
					sb.append("'");
					value = AddonStringUtils.escapeSingleQuote(value);
					sb.append(value);
					sb.append("'");
				}
		}
		
		sb.append(">");
		// Only the text content is HTML-escaped; attribute values get only their single quotes
		// escaped.
		sb.append(escapeHtmlText(descriptionValue));
		
		sb.append("</textarea>");
	}
	
	/**
	 * Escapes the five HTML special characters, so a<b&'c' becomes a&lt;b&amp;&#39;c&#39;.
	 */
	private static String escapeHtmlText(final String text) {
		StringBuilder escaped = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
