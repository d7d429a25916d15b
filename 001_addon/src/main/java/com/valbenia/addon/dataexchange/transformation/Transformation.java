/*
 * Generic contract: setup takes a configuration context, and execute takes an execution context of
 * type T and returns an Object.
 */
package com.valbenia.addon.dataexchange.transformation;

import com.valbenia.addon.dataexchange.DataExchangeException;

public interface Transformation<T extends TransformationExecutionContext>
{
	void setup( TransformationConfigurationContext configurationContext ) throws DataExchangeException;

	Object execute( T context ) throws DataExchangeException;
}
