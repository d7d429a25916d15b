/*
 * Makes the data-model field mandatory only when the application type reports isEBX() and the path
 * type is an application path. It supplies the data-model-is-mandatory message for a violation.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.instance.ValueContext;

public final class DataModelConstraintOnNull
  extends
    GenericConstraintOnNull
{

  @Override
  protected boolean isMandadory(ValueContext context)
  {
    ApplicationType applicationType = getApplicationType(context);
    PathType pathType = getPathType(context);
    // Both conditions must hold; for example, an application path under a type that does not
    // report isEBX() leaves the field optional.
    return applicationType.isEBX() && pathType.isApplicationPath();
  }

  @Override
  protected UserMessage getErrorMessage()
  {
    return DataExchangeErrorMessages.get_Validation_DataModelIsMandatory();
  }

}
