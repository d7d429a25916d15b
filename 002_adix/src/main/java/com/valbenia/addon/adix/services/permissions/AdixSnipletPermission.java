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
 * This class is also a {@link ServicePermission}, but only for the initial call that activates the
 * Downloader service.
 * Implements {@link ServicePermission}.
 * 
 */
public final class AdixSnipletPermission implements ServicePermission
{
	/** 
	 * @see com.valbenia.service.ServicePermission#getPermission(com.valbenia.schema.SchemaNode, com.onwbp.adaptation.Adaptation, com.valbenia.service.Session)
	 * 
	 * A {@link ServicePermission} for the initial call that activates the Downloader service.
	 * 
	 * @param node
	 *            A {@link SchemaNode} encapsulating the data of the current table
	 * @param dataset			
	 *            An {@link Adaptation} (dataset or record) of the current context
	 * @param session
	 *            A {@link Session} encapsulating the data of the current user session
	 * @return ActionPermission - Represents the type of permission granted to the user for 
	 * working with the {@link AdixSniplet}
	 */
	@Override
	public ActionPermission getPermission(SchemaNode node, Adaptation dataset, Session session)
	{
		try
		{
			// This is the reverse of the other permissions: the action shows only while the
			// "downloading" session parameter has a value, so it appears only for the call that
			// starts the download. Dataset and node are never read, so null values there change
			// nothing.
			if (AddonWebComponentUtils.getSpecificParameterValue(session, "downloading") == null)
			{
				return ActionPermission.getHidden();
			}
			return ActionPermission.getEnabled();
		}
		catch (Throwable e)
		{
			// On failure the action is hidden, and the cause is logged only at debug level.
			if (AdixLogger.getLoggingCategory().isDebug())
			{
				AdixLogger.getLoggingCategory().debug(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
			}
			// Hide on errors
			return ActionPermission.getHidden();
		}
	}
}
