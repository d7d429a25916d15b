/*
 * Gives an import transformation the cell's input value, target schema node, row and column
 * position, and column title.
 */
package com.valbenia.addon.dataexchange.transformation;

import com.valbenia.schema.SchemaNode;

public interface SpreadsheetImportTransformationExecutionContext extends TransformationExecutionContext {

	Object getInputValue();
	
	SchemaNode getTargetSchemaNode();
	
	int getRowIndex();
	
	int getColumnIndex();
	
	String getColumnTitle();
	
}
