/*
 * Permission for the multi-table export service. A null adaptation disables it, a dataset goes to
 * the shared table check with isImport false, and any other adaptation is enabled.
 */
package com.valbenia.addon.adix.dataexchange.permissions;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

public final class DataExchangeExportMultipleTablesPermissions extends DataExchangeMultipleTablesPermissions {

	public DataExchangeExportMultipleTablesPermissions() {
	}

	@Override
	public ActionPermission getPermission(final SchemaNode node, final Adaptation recordOrDataSet, final Session session) {
		// With no record or dataset there is nothing to check, so the service is disabled.
		if(recordOrDataSet == null){
			return ActionPermission.getDisabled();
		}
		// Only a dataset (schema instance) is checked table by table. A record falls through to
		// enabled.
		if (recordOrDataSet.isSchemaInstance()) {
			return checkPermissionReadWriteTablesOfDataset(recordOrDataSet, session, false);
		}

		return ActionPermission.getEnabled();
	}
}
