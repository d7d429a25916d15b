/*
 * Adapts the shared split logic to import mappings. After the inherited setup, execute checks the
 * target field's schema node when it is an EBX field. It then returns the part of the input string
 * selected by the configured separator and position.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.transformation.ImportTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.Transformation;

public final class ON_AutomaticSplitStringForImport extends ON_AutomaticSplitString implements Transformation<ImportTransformationExecutionContext> {

  @Override
  public Object execute(ImportTransformationExecutionContext executionContext) throws DataExchangeException {
    if (executionContext == null) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
    }

    // The node checked is the target field's; a non-EBX target skips the check.
    if (EBXField.class.isInstance(executionContext.getTargetField())) {
      EBXField ebxColumn = (EBXField) executionContext.getTargetField();
      CommonUtils.getInstance().checkNodeSupportForTransformationFunction(ebxColumn.getSchemaNode(), locale,
          DataExchangeInfoMessages.get_Transformation_AutomaticSplitString_Label());
    }
    // Calls the inherited execute(Object): a non-String input is rejected as invalid input data,
    // and a null one returns an empty string.
    return this.execute(executionContext.getInputValue());
  }
}
