/*
 * Adds a list of node-value inputs and a target schema node to the source record inherited from
 * the base context.
 */
package com.valbenia.addon.dataexchange.transformation;

import com.valbenia.schema.SchemaNode;

import java.util.List;

public interface AggregationTransformationExecutionContext extends TransformationExecutionContext
{
	List<AggregationTransformationExecutionValue> getInputValues();

	/**
	 * The target schema node
	 */
	SchemaNode getTargetSchemaNode();
}
