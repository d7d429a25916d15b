/*
 * Execution context for export transformations; it adds a single input value, the source
 * Adaptation and a row index to the common context.
 */
package com.valbenia.addon.dex.transformation;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dex.mapping.Field;

public interface ExportTransformationExecutionContext<SC extends Field, TC extends Field> extends TransformationExecutionContext<SC, TC> {
   Object getInputValue();

   Adaptation getSourceAdaptation();

   int getRowIndex();
}
