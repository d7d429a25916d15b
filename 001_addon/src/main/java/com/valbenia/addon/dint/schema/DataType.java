/*
 * Describes a value type by code, label and Java value class, with optional description and parent
 * type.
 */
package com.valbenia.addon.dint.schema;

import com.onwbp.base.text.UserMessage;

public interface DataType {

	String getCode();

	UserMessage getLabel();

	default UserMessage getDescription() {
		return null;
	}
	
	default DataType extendFrom() {
		return null;
	}
	
	Class<?> getValueClass();
	
	/**
	 * True when values of the given class fit this type; for example Integer fits ANY_TYPE, whose
	 * value class is Object.
	 */
	default boolean isAssignableFrom(Class<?> valueClass) {
		return this.getValueClass().isAssignableFrom(valueClass);
	}

}
