package com.valbenia.addon.adix.services.permissions;

import com.valbenia.service.AccessPermission;

/**
 * One of the {@link ServicePermission} instances supporting all {@link AdixExportMultipleTables}
 * instances.
 * Implements {@link ServicePermission}.
 * 
 */
public final class AdixExportMultipleTablesPermission extends AdixMultipleTablesPermission
{
	/** 
	 * @see com.valbenia.addon.adix.services.permissions.AdixMultipleTablesPermission#checkTablePermission(AccessPermission access)
	 * 
	 * Checks if the {@code access} of a table specifies that
	 * the user has sufficient permission to view the table. The
	 * current implementation considers all tables but the "Hidden" one.
	 * 
	 * @param access
	 *            An {@link AccessPermission} of the current table
	 * 
	 * @return boolean - {@code TRUE} if the user should be able to see the table
	 *         or else {@code FALSE}
	 */
	@Override
	public boolean checkTablePermission(AccessPermission access)
	{
		// Any access that is not hidden qualifies, so read-only tables count too. One such table
		// anywhere in the dataset is enough for the base class to enable the export action.
		return !access.isHidden();
	}

	/** 
	 * @see com.valbenia.addon.adix.services.permissions.AdixMultipleTablesPermission#isImportMulti()
	 * 
	 * Returns the boolean value {@code FALSE} since this is an {@link AdixExportMultipleTables} implementation
	 * 
	 * @return boolean value {@code FALSE}
	 */
	@Override
	public boolean isImportMulti()
	{
		// Returning false means the base class does not hide the export action when the dataset's
		// home is a version.
		return false;
	}
}
