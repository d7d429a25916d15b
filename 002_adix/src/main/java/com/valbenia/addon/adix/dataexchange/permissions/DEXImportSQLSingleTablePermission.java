/*
 * Adds the SQL-specific condition to the shared import permission. The base getPermission has
 * already rejected null, history and closed-branch cases as well as hidden or read-only tables. It
 * then calls this hook, which requires a valid SQL data source for the table's schema location.
 */
package com.valbenia.addon.adix.dataexchange.permissions;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.schema.SchemaNode;

/**
 * Permission for Import SQL Single Table 
 */
public final class DEXImportSQLSingleTablePermission extends DEXImportSingleTablePermissions
{

  @Override
  protected boolean isPassOtherConditions(SchemaNode tableNode, Adaptation recordOrDataset)
  {
    try{
      // Check if table configured database configuration
      final DEXSQLDataSourceBean theSQLInfo = AdministrationItemUtils.getSQLDataSourceInformation(tableNode.getSchemaLocation());
      // Both a missing and an invalid configuration make the import unavailable, and errors return
      // false below.
      return (theSQLInfo !=null && !theSQLInfo.isInvalid());
    } catch ( Throwable e ) {
      // Capture any exception and show in debug
      if ( AdixLogger.getLoggingCategory().isDebug() ) {
        AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
      }
    }
    return false;
  }

}
