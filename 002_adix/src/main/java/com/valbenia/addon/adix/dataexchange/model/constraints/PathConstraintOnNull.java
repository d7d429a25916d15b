/*
 * Supplies the path-specific rule and message to GenericConstraintOnNull: the path must be filled
 * unless the record is an application path of an EBX application.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.instance.ValueContext;

/**
 * Makes the path mandatory, except for application paths of EBX applications.
 * 
 *
 */
public final class PathConstraintOnNull extends GenericConstraintOnNull {

  @Override
  protected boolean isMandadory(ValueContext context) {
    ApplicationType applicationType = this.getApplicationType(context);
    PathType pathType = this.getPathType(context);

    // Mandatory unless both conditions hold. For example, EBX with a table path gives !true ||
    // !false, which is true, so the path is required; EBX with an application path gives false ||
    // false, so it is optional.
    return !applicationType.isEBX() || !pathType.isApplicationPath();
  }

  @Override
  protected UserMessage getErrorMessage() {
    return DataExchangeErrorMessages.get_Validation_PathIsMandatory();
  }

}
