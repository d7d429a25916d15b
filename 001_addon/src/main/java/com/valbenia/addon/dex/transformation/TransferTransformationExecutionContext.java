/*
 * Execution context for transfers where both the source and the target field are EBXField; it adds
 * the input value and the source Adaptation.
 */
package com.valbenia.addon.dex.transformation;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dex.mapping.EBXField;

public interface TransferTransformationExecutionContext extends TransformationExecutionContext<EBXField, EBXField> {
   Object getInputValue();

   Adaptation getSourceAdaptation();
}
