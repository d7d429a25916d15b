/*
 * Supplies the SQL data source rule and message to GenericConstraintOnNull: the data source is
 * required only for application paths of default-SQL applications.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.instance.ValueContext;

/**
 * Makes the SQL data source mandatory for application paths of default SQL applications.
 * 
 *
 */
public final class SQLDataSourceConstraintOnNull extends GenericConstraintOnNull {

  @Override
  protected boolean isMandadory(ValueContext context) {
    ApplicationType applicationType = this.getApplicationType(context);
    PathType pathType = this.getPathType(context);

    // Both conditions must hold. For example, a default-SQL application with an application path
    // needs a data source, while the same application with a table path does not.
    return applicationType.isDefaultSQL() && pathType.isApplicationPath();
  }

  @Override
  protected UserMessage getErrorMessage() {
    return DataExchangeErrorMessages.get_Validation_FkSQLDataSourceIsMandatory();
  }

}
