/*
 * Shows the SQL export service only when the target table has a usable SQL data source configured
 * for its schema location, in a non-history adaptation whose home is open. Otherwise, or on any
 * error, the service is hidden.
 */
package com.valbenia.addon.adix.dataexchange.permissions;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

public final class DEXExportSQLSingleTablePermissions implements ServicePermission {

    @Override
    public ActionPermission getPermission(SchemaNode aNode, Adaptation aDatasetOrRecord, Session aSession) {
        try {
            if (aDatasetOrRecord == null || aDatasetOrRecord.isHistory() || !aDatasetOrRecord.getHome().isOpen()) return ActionPermission.getHidden();
            
      AdaptationTable currentTable;
      // A record resolves to its own table, while a dataset resolves the table at the node's path;
      // a null node there throws and ends hidden.
      if (aDatasetOrRecord.isTableOccurrence()) {
      	currentTable = aDatasetOrRecord.getContainerTable();
			} else {
				currentTable = aDatasetOrRecord.getTable(aNode.getPathInAdaptation());
			}
            
            // Check if table configured database configuration
            final DEXSQLDataSourceBean theSQLInfo = AdministrationItemUtils.getSQLDataSourceInformation(currentTable.getTableNode().getSchemaLocation());
            // A missing entry and an entry flagged invalid both fall through to hidden.
            if (theSQLInfo !=null && !theSQLInfo.isInvalid()) return ActionPermission.getEnabled();
            
        } catch (Throwable e) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
            }
        }
        
        // Reached for unconfigured tables and after any caught error.
        return ActionPermission.getHidden();
    }
    
}
