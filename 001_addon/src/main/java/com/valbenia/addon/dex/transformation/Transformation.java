/*
 * Contract every transformation implements: setup receives the configuration, and execute computes
 * a result from a typed execution context. Both can throw DataExchangeException.
 */
package com.valbenia.addon.dex.transformation;

import com.valbenia.addon.dataexchange.DataExchangeException;

public interface Transformation<T extends TransformationExecutionContext> {
   void setup(TransformationConfigurationContext context) throws DataExchangeException;

   Object execute(T context) throws DataExchangeException;
}
