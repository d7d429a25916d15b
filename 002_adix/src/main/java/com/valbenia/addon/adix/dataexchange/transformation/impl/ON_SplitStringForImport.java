package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.transformation.ImportTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.Transformation;

/**
 * The import processing of the Split String function.
 */
public final class ON_SplitStringForImport extends ON_SplitString
    implements Transformation<ImportTransformationExecutionContext> {

  /**
   * Split string
   *
   * @param context : Methods for dealing with transformation execution context
   * @return : split string using a separator as parameter
   * @exception DataExchangeException : Data exchange exception
   */
  @Override
  public Object execute(ImportTransformationExecutionContext context)
      throws DataExchangeException {

    // Rejected before any field is read.
    if (context == null) {
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
    }

    // Import checks the target field, where export and transfer check the source. Fields that are
    // not EBX fields skip the node check and go straight to the split.
    if (EBXField.class.isInstance(context.getTargetField())) {

      EBXField ebxColumn = (EBXField) context.getTargetField();
      CommonUtils.getInstance().checkNodeSupportForTransformationFunction(ebxColumn.getSchemaNode(),
          locale, DataExchangeInfoMessages.get_Transformation_SplitString_Label());

    }

    // Execute Transformation
    return executeTransformation(context.getInputValue());
  }

}
