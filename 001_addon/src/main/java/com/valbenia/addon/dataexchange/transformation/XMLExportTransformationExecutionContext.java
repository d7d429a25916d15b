package com.valbenia.addon.dataexchange.transformation;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.schema.SchemaNode;

/**
 * Export context: there is no target node, only the XML path and the record's primary key.
 */
public interface XMLExportTransformationExecutionContext extends TransformationExecutionContext
{
	/**
	 * The input value
	 */
	Object getInputValue();

	/**
	 * The source schema node
	 */
	SchemaNode getSourceSchemaNode();

	/**
	 * The XML path
	 */
	String getXMLPath();

	/**
	 * The primary key
	 */
	PrimaryKey getPrimaryKey();
}
