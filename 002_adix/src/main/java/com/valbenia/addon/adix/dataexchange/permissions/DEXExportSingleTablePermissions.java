/*
 * Enables single-table export for any non-null, non-history adaptation whose home is open, with no
 * table or session permission check.
 */
package com.valbenia.addon.adix.dataexchange.permissions;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

public final class DEXExportSingleTablePermissions implements ServicePermission
{
  public ActionPermission getPermission(SchemaNode aNode, Adaptation aDatasetOrRecord, Session aSession)
  {
    try {
      // A null adaptation skips the block, and a failure in these calls is caught and logged only
      // at debug level.
      if (aDatasetOrRecord != null && !aDatasetOrRecord.isHistory() && aDatasetOrRecord.getHome().isOpen()) {
        return ActionPermission.getEnabled();
      }
    } catch ( Throwable e ) {
      // Capture any exception and show in debug
      if ( AdixLogger.getLoggingCategory().isDebug() ) {
        AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
      }
    }
    // Hidden covers every rejected or failed case.
    return ActionPermission.getHidden();
  }
}
