package com.valbenia.addon.dataexchange.transformation;

import com.valbenia.schema.SchemaNode;

/**
 * Import context: there is no source node; the value comes with its XML path.
 */
public interface XMLImportTransformationExecutionContext extends TransformationExecutionContext
{
	/**
	 * The input value
	 */
	Object getInputValue();
	
	/**
	 * The target schema node
	 */
	SchemaNode getTargetSchemaNode();
	
	/**
	 * The XML path
	 */
	String getXMLPath();
}
