package com.valbenia.addon.dqid.common;

/**
 * Input widget kinds used to render values.
 */
public enum HTMLComponent {
	DROPDOWNBOX_COMPONENT, CHECKBOX_COMPONENT, RADIOBOX_COMPONENT, TEXTBOX_COMPONENT, NUMERIC_TEXTBOX_COMPONENT, DATETIME_COMPONENT;

	/**
	 * @return if the component is dropdown box
	 */
	public boolean isDropDownBox() {
		return this == DROPDOWNBOX_COMPONENT;
	}

	/**
	 * @return if the component is checkbox
	 */
	public boolean isCheckbox() {
		return this == CHECKBOX_COMPONENT;
	}

	/**
	 * @return if the component is radio box
	 */
	public boolean isRadioBox() {
		return this == RADIOBOX_COMPONENT;
	}

	/**
	 * @return if the component is text box
	 */
	public boolean isTextBox() {
		return this == TEXTBOX_COMPONENT;
	}

	/**
	 * @return if the component is numeric text box
	 */
	public boolean isNumericTextBox() {
		return this == NUMERIC_TEXTBOX_COMPONENT;
	}

	/**
	 * @return if the component is date time box
	 */
	public boolean isDateTime() {
		return this == DATETIME_COMPONENT;
	}

	/**
	 * @return if the component is html component for enumeration.
	 */
	public boolean isHTMLComponentForEnumeration() {
		// DATETIME_COMPONENT is excluded here, although it is included in isSupportList.
		return this == RADIOBOX_COMPONENT || this == DROPDOWNBOX_COMPONENT
				|| this == CHECKBOX_COMPONENT;
	}

	
	/**
	 * Components that accept a list of values: the three enumeration widgets plus
	 * DATETIME_COMPONENT. Text boxes are excluded.
	 */
	protected  boolean isSupportList() {
		return this == DATETIME_COMPONENT || this == RADIOBOX_COMPONENT
				|| this == CHECKBOX_COMPONENT || this == DROPDOWNBOX_COMPONENT;
	}
}
