/*
 * Common field contract across sources; isMultiValued defaults to false unless overridden.
 */
package com.valbenia.addon.dint.schema;

public interface Field {

	SchemaPath getTablePath();

	SchemaPath getPath();
	
	String getLabel();

	int getIndex();
	
	DataType getDataType();

	default boolean isMultiValued() {
		return false;
	}
	
}
