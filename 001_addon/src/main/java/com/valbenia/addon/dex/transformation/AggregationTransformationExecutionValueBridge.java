/*
 * Public static factory that lets code in other packages build aggregation input values, because
 * their constructors can only be reached from inside this package.
 */
package com.valbenia.addon.dex.transformation;

import com.valbenia.addon.dex.mapping.Field;

public final class AggregationTransformationExecutionValueBridge {
   private AggregationTransformationExecutionValueBridge() {
   }

   public static AggregationTransformationExecutionValue createAggregationTransformationExecutionValue(Field field, Object value) {
      return new AggregationTransformationExecutionValue(field, value);
   }

   /**
    * Builds a value whose field is null.
    */
   public static AggregationTransformationExecutionValue createAggregationTransformationExecutionValue(Object value) {
      return new AggregationTransformationExecutionValue(value);
   }
}
