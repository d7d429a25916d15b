package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.transformation.TransferTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.Transformation;

/**
 * The transfer processing of the Split String function.
 */
public final class ON_SplitStringForTransfer extends ON_SplitString
    implements Transformation<TransferTransformationExecutionContext> {

  /**
   * Split string
   *
   * @param context : Methods for dealing with transformation execution context
   * @return : split string using a separator as parameter
   * @exception DataExchangeException : Data exchange exception
   */
  @Override
  public Object execute(TransferTransformationExecutionContext context)
      throws DataExchangeException {

    // Rejected before any field is read.
    if (context == null) {
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
    }

    // Like export, transfer checks the source field. The node check runs only for an EBX field and
    // uses the locale from setup, which is null if setup returned early.
    if (EBXField.class.isInstance(context.getSourceField())) {

      EBXField ebxColumn = context.getSourceField();
      CommonUtils.getInstance().checkNodeSupportForTransformationFunction(ebxColumn.getSchemaNode(),
          locale, DataExchangeInfoMessages.get_Transformation_SplitString_Label());

    }

    // Execute Transformation
    return executeTransformation(context.getInputValue());

  }

}
