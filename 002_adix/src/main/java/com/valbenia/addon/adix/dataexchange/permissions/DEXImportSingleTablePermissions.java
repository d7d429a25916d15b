package com.valbenia.addon.adix.dataexchange.permissions;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

/**
 * Use this Service permission if Dataset equals the Dataset of the Importing Table.
 */


public abstract class DEXImportSingleTablePermissions implements ServicePermission {

    /**
     * Import requires the table to be visible and editable, in an open branch, and the other conditions to pass
     */
    @Override
    public final ActionPermission getPermission(SchemaNode aNode, Adaptation aDatasetOrRecord, Session aSession)
    {
        try{
          // Import requires an open branch, not just an open home. A null node or adaptation hides
          // the service before anything is resolved.
          if (aDatasetOrRecord == null || aNode == null || aDatasetOrRecord.isHistory() || !aDatasetOrRecord.getHome().isOpenBranch()) return ActionPermission.getHidden();

          AdaptationTable currentTable;
          if (aDatasetOrRecord.isTableOccurrence()) {
          	currentTable = aDatasetOrRecord.getContainerTable();
			} else {
				currentTable = aDatasetOrRecord.getTable(aNode.getPathInAdaptation());
			}

            // Access is checked for this table node against the selected record or data set.
            // Read-only access hides the service as well as hidden access.
            final AccessPermission access = CommonUtils.getInstance().checkPermissionSession(aSession,aDatasetOrRecord, currentTable.getTableNode());

            // Check permission for specific table
            if (access.isHidden() || access.isReadOnly())
              return ActionPermission.getHidden();

            // Check other conditions
            if (isPassOtherConditions(currentTable.getTableNode(), aDatasetOrRecord)) return ActionPermission.getEnabled();
            
        } catch ( Throwable e ) {
            // Capture any exception and show in debug
            if ( AdixLogger.getLoggingCategory().isDebug() ) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
            }
        }
        
        // Reached when the hook returns false or an exception was logged.
        return ActionPermission.getHidden();
    }
    
    /**
     * Hook run only after the access checks pass. Returning false hides the service. The second
     * argument is the record or data set the service was called on.
     */
    protected abstract boolean isPassOtherConditions(SchemaNode tableNode, Adaptation dataset);
}
