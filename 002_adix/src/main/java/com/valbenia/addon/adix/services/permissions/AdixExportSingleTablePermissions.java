package com.valbenia.addon.adix.services.permissions;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

/**
 * Implementation of {@link ServicePermission} which specifies which users can view the
 * {@link ActionPermission}s of a {@link AdixExportSingleTable} from their respective open
 * "{@link Adaptation}s" in the UI. This permission is only used to show or hide
 * an action from the user's perspective, and in no way actually prevents them from
 * "Executing" the corresponding action.
 * Implements {@link ServicePermission}.
 * 
 */
public final class AdixExportSingleTablePermissions implements ServicePermission
{
	/** 
	 * @see com.valbenia.service.ServicePermission#getPermission(com.valbenia.schema.SchemaNode, com.onwbp.adaptation.Adaptation, com.valbenia.service.Session)
	 *
	 * Grants the necessary permissions to support user interactions with 
	 * a {@link AdixExportSingleTable} {@link Service} implementation. The conditions are : open, not an history, 
	 * not deactivated in the session.
	 * 
	 * @param node
	 *            A {@link SchemaNode} encapsulating the data of the current table
	 * @param dataset
	 *            An {@link Adaptation} (record or dataset) encapsulating the data of the current table
	 * @param session
	 *            A {@link Session} encapsulating the data of the current user session
	 * 
	 * @return ActionPermission - Represents the type of permission granted to the user for 
	 * working with the {@link AdixExportSingleTable}
	 */
	@Override
	public ActionPermission getPermission(SchemaNode node, Adaptation dataset, Session session)
	{
		try
		{
			// The null test must stay first because it guards the later calls on dataset. Any
			// non-null value of the "deactivateAll" session parameter hides the action, whatever
			// it holds. Unlike import, no table access is checked here.
			if (dataset == null || dataset.isHistory() || !dataset.getHome().isOpen() || AddonWebComponentUtils.getSpecificParameterValue(session,
			              "deactivateAll") != null)
			{
				return ActionPermission.getHidden();
			}
			return ActionPermission.getEnabled();
		}
		catch (Throwable e)
		{
			// Any throwable, even one from the session lookup, ends as hidden. The cause is logged
			// only when debug is on, so the action otherwise just disappears without a trace.
			if (AdixLogger.getLoggingCategory().isDebug())
			{
				AdixLogger.getLoggingCategory().debug(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
			}
			// Hide on errors
			return ActionPermission.getHidden();
		}
	}
}
