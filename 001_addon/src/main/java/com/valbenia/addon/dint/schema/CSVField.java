/*
 * CSV column field that adds a name to the shared Field contract.
 */
package com.valbenia.addon.dint.schema;

public interface CSVField extends Field {

	String getName();
	
	@Override
	int getIndex();
	
	@Override
	DataType getDataType();
	
	@Override
	boolean isMultiValued();
	
}
