/*
 * setup reads the configuration and does nothing by default; transform then turns the input of an
 * execution context into an output.
 */
package com.valbenia.addon.dint.transformation;

import com.valbenia.addon.dint.DataIntegrationException;

@FunctionalInterface
public interface TransformationFunction<I, O> {

    default void setup(TransformationConfigurationContext context) throws DataIntegrationException {}

    O transform(TransformationExecutionContext<I> executionContext) throws DataIntegrationException;

}
