/*
 * Gives an export transformation its cell's input value, source schema node, row and column
 * position, column title and record primary key.
 */
package com.valbenia.addon.dataexchange.transformation;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.schema.SchemaNode;

public interface SpreadsheetExportTransformationExecutionContext extends TransformationExecutionContext {

	Object getInputValue();
	
	SchemaNode getSourceSchemaNode();
	
	int getRowIndex();
	
	int getColumnIndex();
	
	String getColumnTitle();
	
	PrimaryKey getPrimaryKey();
	
}
