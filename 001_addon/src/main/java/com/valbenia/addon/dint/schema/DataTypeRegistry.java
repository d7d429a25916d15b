/*
 * Lookup of data types by code, with one shared instance from DataTypeRegistryImpl.
 */
package com.valbenia.addon.dint.schema;

public interface DataTypeRegistry {

	static DataTypeRegistry getInstance() {
		return DataTypeRegistryImpl.getInstance();
	}

	DataType get(String code);

	void add(DataType dataType);
	
}
