package com.valbenia.addon.gram;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;

/**
 * Allows to define custom {@link AccessPermission}.<br>
 * This class can be used to grant some accesses according to your needs.
 * 
 * @see GramPermissionFactoryBridge
 */
public interface GramPermission
{

	/**
	 * Specifies the access granted by an {@link AdaptationTable} regarding a {@link Session}.
	 *
	 * @param table
	 * @param session
	 * @return the granted {@link AccessPermission}.
	 */
	public AccessPermission getPermission(AdaptationTable table, Session session);

	/**
	 * Tells if the access grants should be computed inside a sub-session.
	 * 
	 * @param session
	 * @return <code>true</code> if it should be run inside a sub-session, <code>false</code> else.
	 */
	public boolean inSubSession(final Session session);

}
