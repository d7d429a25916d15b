/*
 * Adapts the shared split logic to export mappings. When the source field is an EBX field, execute
 * checks its schema node. It then splits the context's single input value with the separator and
 * position set by the inherited setup.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.transformation.ExportTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.Transformation;

public final class ON_AutomaticSplitStringForExport extends ON_AutomaticSplitString implements Transformation<ExportTransformationExecutionContext> {

  @Override
  public Object execute(ExportTransformationExecutionContext executionContext) throws DataExchangeException {
    if (executionContext == null) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
    }

    // Export checks the source field, while the import variant checks the target field; a non-EBX
    // source skips the check.
    if (EBXField.class.isInstance(executionContext.getSourceField())) {
      EBXField ebxColumn = (EBXField) executionContext.getSourceField();
      CommonUtils.getInstance().checkNodeSupportForTransformationFunction(ebxColumn.getSchemaNode(), locale,
          DataExchangeInfoMessages.get_Transformation_AutomaticSplitString_Label());
    }

    // Resolves to the inherited execute(Object), because the argument is not an
    // ExportTransformationExecutionContext; a null input gives an empty string.
    return this.execute(executionContext.getInputValue());
  }
}
