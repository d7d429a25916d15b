/*
 * Narrows Transformation so that execute takes an aggregation context carrying several input
 * values and one target schema node.
 */
package com.valbenia.addon.dataexchange.transformation;

import com.valbenia.addon.dataexchange.DataExchangeException;

public interface AggregationTransformation extends Transformation<AggregationTransformationExecutionContext>
{
	@Override
	public Object execute( AggregationTransformationExecutionContext context ) throws DataExchangeException;
}
