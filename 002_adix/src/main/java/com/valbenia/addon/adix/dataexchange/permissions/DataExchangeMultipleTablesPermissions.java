/*
 * Shared base for the multi-table import and export permissions. It collects the dataset's tables
 * through CommonUtils and enables the service when at least one table is found.
 */
package com.valbenia.addon.adix.dataexchange.permissions;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

public abstract class DataExchangeMultipleTablesPermissions implements ServicePermission {

	protected final ActionPermission checkPermissionReadWriteTablesOfDataset(final Adaptation recordOrDataSet, final Session session, final boolean isImport) {
		// Empty list that findTable fills; only whether it stays empty matters here.
		final List<SchemaNode> childNodes = new ArrayList<SchemaNode>();

		// The search starts at the dataset's root schema node, and isImport is passed through so
		// findTable can tell import from export.
		CommonUtils.getInstance().findTable(childNodes, recordOrDataSet.getSchemaNode(), recordOrDataSet, session, isImport);

		// No collected table means the session has nothing to process, so the service is disabled.
		if (childNodes.isEmpty()) {
			return ActionPermission.getDisabled();
		} else {
			return ActionPermission.getEnabled();
		}
	}
}
