/*
 * Pairs each graph model kind with a boolean flag and a display message, and maps a boolean back
 * to its kind.
 */
package com.valbenia.addon.dmdv.common.enumeration;

import com.onwbp.base.text.UserMessage;

public enum GraphModelType {

	 SCHEMA(true, UserMessage.createInfo("Schema")),
	 CUSTOM(false, UserMessage.createInfo("Custom"));

	private boolean value;
	private UserMessage label;

	private GraphModelType(boolean value, UserMessage label) {
		this.value = value;
		this.label = label;
	}

	 /**
	     * Parses the value to Enum.  If value is invalid, return {@link #SCHEMA} value.
	     */
	    public static GraphModelType parse(boolean value) {


	        // SCHEMA carries true and CUSTOM false, so parse(false) scans past SCHEMA and returns
	        // CUSTOM.
	        for (GraphModelType graphType : GraphModelType.values()) {
	            if (graphType.value == value) {
	                return graphType;
	            }
	        }

	        return SCHEMA;

	    }

	public boolean getValue() {
		return value;
	}

	public UserMessage getLabel() {
		return label;
	}

}
