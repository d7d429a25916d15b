/*
 * Chooses radio inputs for single selection and checkboxes, with optional select-all, for multiple
 * selection.
 */
package com.valbenia.addon.common.ui.enumeration;

public enum CommonEnumerationSelectOption {
	SINGLE_SELECTION,
	MULTI_SELECTION;
	
	public boolean isSingleSelection() {
		return this == SINGLE_SELECTION;
	}
	
	public boolean isMultiSelection() {
		return this == MULTI_SELECTION;
	}
}
