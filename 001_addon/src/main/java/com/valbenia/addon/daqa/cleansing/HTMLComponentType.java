/*
 * Component-type names; each is a new String, so compare them with equals, not ==.
 */
package com.valbenia.addon.daqa.cleansing;

public interface HTMLComponentType
{
	public static final String DROPDOWNBOX_COMPONENT = new String("DropDownBoxComponent");
	public static final String RADIOBOX_COMPONENT = new String("RadioBoxComponent");
}
