package com.valbenia.addon.common.ui.enumeration;

/**
 * When set on an enumeration, this is called once for each rendered element.
 */
public interface CommonEnumerationUIEditor {

	/**
	 * Returns a HTML code to be placed next to the enumeration item.
	 * @param context value and label of the enumeration item
	 * @return HTML code
	 */
	String getHTML(CommonEnumerationUIEditorContext context);
	
}
