package com.valbenia.addon.dataexchange.transformation;

import com.valbenia.schema.SchemaNode;

/**
 * Context for one value moved from a source node to a target node.
 */
public interface TransferTransformationExecutionContext extends TransformationExecutionContext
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
	 * The target schema node
	 */
	SchemaNode getTargetSchemaNode();
}
