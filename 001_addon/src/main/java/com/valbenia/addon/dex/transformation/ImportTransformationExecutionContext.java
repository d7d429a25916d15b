/*
 * Execution context for import transformations; it adds only the single input value to the common
 * context.
 */
package com.valbenia.addon.dex.transformation;

import com.valbenia.addon.dex.mapping.Field;

public interface ImportTransformationExecutionContext<SC extends Field, TC extends Field> extends TransformationExecutionContext<SC, TC> {
   Object getInputValue();
}
