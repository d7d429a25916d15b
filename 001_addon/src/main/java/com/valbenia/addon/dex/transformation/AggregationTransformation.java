/*
 * Specializes Transformation so that execute takes an aggregation context, which supplies several
 * input values instead of one.
 */
package com.valbenia.addon.dex.transformation;

import com.valbenia.addon.dataexchange.DataExchangeException;

public interface AggregationTransformation extends Transformation<AggregationTransformationExecutionContext> {
   @Override
   Object execute(AggregationTransformationExecutionContext context) throws DataExchangeException;
}
