/*
 * Public static factory for aggregation input values. The class is final and its constructors are
 * protected, so code outside this package cannot otherwise create these values.
 */
package com.valbenia.addon.dataexchange.transformation;

import com.valbenia.schema.SchemaNode;

public final class AggregationTransformationExecutionValueBridge
{
	private AggregationTransformationExecutionValueBridge()
	{
	}

	public static AggregationTransformationExecutionValue createAggregationTransformationExecutionValue( SchemaNode node, Object value )
	{
		return new AggregationTransformationExecutionValue( node, value );
	}
}
