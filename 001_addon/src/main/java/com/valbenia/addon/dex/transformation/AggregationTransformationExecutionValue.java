/*
 * Immutable pair of a mapping field and a value, handed to aggregation transformations as one of
 * their inputs.
 */
package com.valbenia.addon.dex.transformation;

import com.valbenia.addon.dex.mapping.Field;

public final class AggregationTransformationExecutionValue {
   private final Field field;
   private final Object value;

   /**
    * The constructors are protected on a final class, so only code in this package can call them;
    * other packages go through the bridge.
    */
   protected AggregationTransformationExecutionValue(Field field, Object value) {
      super();
      this.field = field;
      this.value = value;
   }

   /**
    * The field is left null, so anything that calls getField must allow for a value that has no
    * field.
    */
   protected AggregationTransformationExecutionValue(Object value) {
      this(null, value);
   }

   public Field getField() {
      return this.field;
   }

   public Object getValue() {
      return this.value;
   }
}
