/*
 * Makes the dataset field mandatory only when the application type reports isEBX() and the path
 * type is an application path. A violation reports the dataset-is-mandatory message.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.instance.ValueContext;

public final class DatasetConstraintOnNull
  extends
    GenericConstraintOnNull
{
  /**
   * Explicit no-argument constructor that does nothing beyond the implicit call to the superclass
   * constructor.
   */
  public DatasetConstraintOnNull()
  {

  }

  @Override
  protected boolean isMandadory(ValueContext context)
  {
    ApplicationType applicationType = getApplicationType(context);
    PathType pathType = getPathType(context);

    return applicationType.isEBX() && pathType.isApplicationPath();
  }

  @Override
  protected UserMessage getErrorMessage()
  {
    return DataExchangeErrorMessages.get_Validation_DatasetIsMandatory();
  }

}
