/*
 * Decides whether the export-and-transfer-multiple-tables service is shown for a dataset or
 * record. Records are enabled directly. For a dataset in an open home, the schema tree is searched
 * for any table whose session permission is not hidden, and the first one found enables the
 * service. Top-level tables are checked first; groups are then walked depth-first through a stack
 * that the first pass fills.
 */
package com.valbenia.addon.adix.dataexchange.permissions;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

import java.util.Stack;

/**
 * 
 * Permission of Export And Transfer Multiple Tables Permission
 *
 */
public final class DEXExportAndTransferMultipleTablesPermissions implements ServicePermission
{
	@Override
	public ActionPermission getPermission(SchemaNode aNode, Adaptation aDatasetOrRecord, Session aSession)
	{
		try{
			// Order matters: null and history adaptations are rejected before the record test, and
			// a record is enabled without checking whether its home is open.
			if (aDatasetOrRecord == null) return ActionPermission.getHidden();

			if(aDatasetOrRecord.isHistory()) return ActionPermission.getHidden();

			if(aDatasetOrRecord.isTableOccurrence()) return ActionPermission.getEnabled();

			if(!aDatasetOrRecord.getHome().isOpen()) return ActionPermission.getHidden();

			return this.checkPermissionOfTables(aDatasetOrRecord, aSession);
		} catch ( Throwable e ) {
			// Capture any exception and show in debug
			if ( AdixLogger.getLoggingCategory().isDebug() ) {
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
			}
		}

		// Reached only when a check throws, so any failure hides the service.
		return ActionPermission.getHidden();
	}

	private ActionPermission checkPermissionOfTables(Adaptation aDataset, Session aSession)
	{
		SchemaNode[] dataSetNodes = aDataset.getSchemaNode().getNodeChildren();
		int len = dataSetNodes.length;
		// A dataset schema with no children has no tables to export.
		if(len == 0) return ActionPermission.getHidden();

		AccessPermission permission;
		Stack<SchemaNode> groupNodes = new Stack<SchemaNode>();
		SchemaNode childNode;
		for (int i=0; i<len; i++) {
			childNode = dataSetNodes[i];
			if (childNode.isComplex()) {
				// Groups are deferred so that all top-level tables are checked before any nested
				// one.
				groupNodes.push(childNode);
			}
			else if (childNode.isTableNode()) {
				permission = CommonUtils.getInstance().checkPermissionForTable(aSession, aDataset.getTable(childNode.getPathInSchema()));
				if (!permission.isHidden()) return ActionPermission.getEnabled();
			}
		}

		return this.checkPermissionOfTablesInGroup(groupNodes, aDataset, aSession);
	}

	private ActionPermission checkPermissionOfTablesInGroup(Stack<SchemaNode> aGroupNodes, Adaptation aContainer, Session aSession)
	{
		SchemaNode childNode;
		AccessPermission permission;

		// Each popped group pushes its nested groups, so the stack gives a depth-first walk.
		// Example: a hidden top-level table plus a group G holding a visible table enables the
		// service once G is popped.
		while (!aGroupNodes.isEmpty()) {
			SchemaNode tmpGroupNode = aGroupNodes.pop();
			SchemaNode[] tableNodes = tmpGroupNode.getNodeChildren();
			int len = tableNodes.length;
			if(len == 0) continue;
			for (int i=0; i<len; i++) {
				childNode = tableNodes[i];

				if (childNode.isTableNode()) {
					permission = CommonUtils.getInstance().checkPermissionForTable(aSession, aContainer.getTable(childNode.getPathInSchema()));
					if (!permission.isHidden()) return ActionPermission.getEnabled();
				} else {
					if (childNode.isComplex())
						aGroupNodes.push(childNode);
				}
			}
		}

		return ActionPermission.getHidden();
	}

}
