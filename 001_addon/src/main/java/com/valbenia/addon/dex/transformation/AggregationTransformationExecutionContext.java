/*
 * Extends the common execution context with a list of input values, each one pairing a field with
 * its value.
 */
package com.valbenia.addon.dex.transformation;

import com.valbenia.addon.dex.mapping.Field;

import java.util.List;

public interface AggregationTransformationExecutionContext<SC extends Field, TC extends Field> extends TransformationExecutionContext<SC, TC> {
   List<AggregationTransformationExecutionValue> getInputValues();
}
