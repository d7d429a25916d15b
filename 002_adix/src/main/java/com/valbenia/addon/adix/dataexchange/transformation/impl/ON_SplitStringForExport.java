package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.transformation.ExportTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.Transformation;

/**
 * The export processing of the Split String function.
 */
public final class ON_SplitStringForExport extends ON_SplitString
    implements Transformation<ExportTransformationExecutionContext> {

  /**
   * Split string
   *
   * @param context : Methods for dealing with transformation execution context
   * @return : split string using a separator as parameter
   * @exception DataExchangeException : Data exchange exception
   */
  @Override
  public Object execute(ExportTransformationExecutionContext context)
      throws DataExchangeException {

    // Rejected before any field is read.
    if (context == null) {
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
    }

    // Export checks the source field. The node check runs before splitting, only when that field
    // is an EBX field, and uses the locale set in setup.
    if (EBXField.class.isInstance(context.getSourceField())) {

      EBXField ebxColumn = (EBXField) context.getSourceField();
      CommonUtils.getInstance().checkNodeSupportForTransformationFunction(ebxColumn.getSchemaNode(),
          locale, DataExchangeInfoMessages.get_Transformation_SplitString_Label());

    }
    // Execute Transformation
    return executeTransformation(context.getInputValue());

  }

}
