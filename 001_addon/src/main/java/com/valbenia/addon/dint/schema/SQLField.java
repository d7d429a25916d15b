/*
 * Database column field that adds a primary-key flag and redeclares the shared Field accessors.
 */
package com.valbenia.addon.dint.schema;

public interface SQLField extends Field {

	@Override
	SchemaPath getTablePath();

	@Override
	SchemaPath getPath();

	@Override
	String getLabel();

	@Override
	DataType getDataType();

	boolean isPrimaryKey();

}
