/*
 * Immutable pair of a schema node and a value, held in final fields; it is one entry in an
 * aggregation context's input list.
 */
package com.valbenia.addon.dataexchange.transformation;

import com.valbenia.schema.SchemaNode;

public final class AggregationTransformationExecutionValue
{
	private final SchemaNode node;
	private final Object value;

	protected AggregationTransformationExecutionValue( SchemaNode node, Object value )
	{
		this.node = node;
		this.value = value;
	}

	/**
	 * The node stays null, so getSchemaNode returns null for values built this way.
	 */
	protected AggregationTransformationExecutionValue( Object value )
	{
		this( null, value );
	}

	public SchemaNode getSchemaNode()
	{
		return this.node;
	}

	public Object getValue()
	{
		return this.value;
	}
}
