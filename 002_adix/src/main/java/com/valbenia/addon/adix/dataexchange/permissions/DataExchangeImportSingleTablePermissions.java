/*
 * Permission for the single-table import service. It finds the table the service acts on and
 * enables the service only when the session has read-write access to that table.
 */
package com.valbenia.addon.adix.dataexchange.permissions;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

public final class DataExchangeImportSingleTablePermissions implements ServicePermission {

	public DataExchangeImportSingleTablePermissions() {
	}

	@Override
	public ActionPermission getPermission(final SchemaNode node, final Adaptation recordOrDataSet, final Session session) {
		// Both inputs are needed: the node locates the table when the adaptation is a dataset.
		if(recordOrDataSet == null || node == null){
			return ActionPermission.getDisabled();
		}
		final AdaptationTable currentTable;
		// A record resolves to its container table. Otherwise the adaptation is treated as a
		// dataset, and the table is looked up at the node's path within it.
		if (recordOrDataSet.isTableOccurrence()) {
			currentTable = recordOrDataSet.getContainerTable();
		} else {
			currentTable = recordOrDataSet.getTable(node.getPathInAdaptation());
		}

		final AccessPermission accessPermission = CommonUtils.getInstance().checkPermissionForTable(session, currentTable);
		// Read-only or hidden access disables the service, because import needs write access.
		if (accessPermission.isReadWrite()) {
			return ActionPermission.getEnabled();
		} else {
			return ActionPermission.getDisabled();
		}
	}
}
