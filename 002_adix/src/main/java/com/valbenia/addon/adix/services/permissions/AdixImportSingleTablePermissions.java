package com.valbenia.addon.adix.services.permissions;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

/**
 * One of the implementations of {@link ServicePermission} which specifies which users can view the
 * {@link ActionPermission}s of a {@link AdixImportSingleTable} from their respecitive open
 * {@link Adaptation}s in the UI(on the following condition that they are granted "read_write"
 * permission on the current {@link AdaptationTable}. This permission is only used to show or hide
 * an action from the user's perspective, and in no way actually prevents them from
 * "Executing" the corresponding action.
 * Implements {@link ServicePermission}.
 * 
 */
public final class AdixImportSingleTablePermissions implements ServicePermission
{
	/** 
	 * @see com.valbenia.service.ServicePermission#getPermission(com.valbenia.schema.SchemaNode, com.onwbp.adaptation.Adaptation, com.valbenia.service.Session)
	 * 
	 * Grants the necessary permissions to support user interactions with 
	 * a {@link AdixImportSingleTable} {@link Service} implementation. The conditions are : open branch, not an history, 
	 * table neither hidden nor read-only.
	 * 
	 * @param node
	 *            A {@link SchemaNode} encapsulating the data of the current table
	 * @param dataset			
	 *            An {@link Adaptation} (record or dataset) encapsulating the data of the current table
	 * @param session
	 *            A {@link Session} encapsulating the data of the current user session
	 * @return ActionPermission - Represents the type of permission granted to the user for 
	 * working with the {@link AdixImportSingleTable}
	 */
	@Override
	public ActionPermission getPermission(SchemaNode node, Adaptation dataset, Session session)
	{
		try
		{
			// The deactivation switch is tested before dataset or node is used, so it hides the
			// action even when both are null.
			if (AddonWebComponentUtils.getSpecificParameterValue(session, "deactivateAll") != null)
			{
				return ActionPermission.getHidden();
			}
			// These null tests must stay ahead of the calls on dataset and node. This check
			// requires an open branch, where export only requires an open home.
			if (dataset == null || node == null ||
			dataset.isHistory() ||
			// not close
			!dataset.getHome().isOpenBranch())
			{
				return ActionPermission.getHidden();
			}
			AdaptationTable table;
			// For a record, the table is the record's container; for a dataset, the node's path
			// selects the table. Any exception while resolving the table lands in the catch and
			// hides the action.
			if (dataset.isTableOccurrence())
			{
				table = dataset.getContainerTable();
			}
			else
			{
				table = dataset.getTable(node.getPathInAdaptation());
			}
			// Access is evaluated on the table node against the table's own dataset, not against
			// the record that was passed in.
			AccessPermission access = UIHelper.checkPermissionSession(table.getTableNode(), table.getContainerAdaptation(), session);

			// Both hidden and read-only access hide import, so only write access enables it.
			if (access.isHidden() || access.isReadOnly())
			{
				return ActionPermission.getHidden();
			}
			return ActionPermission.getEnabled();
		}
		catch (Throwable e)
		{
			if (AdixLogger.getLoggingCategory().isDebug())
			{
				AdixLogger.getLoggingCategory().debug(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
			}
			// Hide on errors
			return ActionPermission.getHidden();
		}
	}
}
