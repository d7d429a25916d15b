package com.valbenia.addon.adix.services.permissions;

import com.valbenia.service.AccessPermission;

/**
 * One of the {@link ServicePermission} instances supporting all {@link AdixImportMultipleTables}
 * instances.
 * Implements {@link ServicePermission}.
 * 
 */
public final class AdixImportMultipleTablesPermission extends AdixMultipleTablesPermission
{
	/** 
	 * @see com.valbenia.addon.adix.services.permissions.AdixMultipleTablesPermission#checkTablePermission(AccessPermission access)
	 *
	 * Checks if the {@code access} of a table specifies that 
	 * the user has sufficient permission to edit the table. The 
	 * current implementation considers a "Read_Write" permission only.
	 * 
	 * @param access 
	 *            An {@link AccessPermission} of the current table 
	 *            
	 * @return boolean - {@code TRUE} if the user should be able to edit the table 
	 * 					 or else {@code FALSE}
	 */
	@Override
	public boolean checkTablePermission(AccessPermission access)
	{
		// Only read-write access qualifies, so a read-only or hidden table never enables import,
		// even when every other check in the base class passes.
		return access.isReadWrite();
	}

	/** 
	 * @see com.valbenia.addon.adix.services.permissions.AdixMultipleTablesPermission#isImportMulti()
	 * 
	 *Returns the boolean value {@code TRUE} since this is an {@link AdixImportMultipleTables} implementation
	 * 
	 * @return boolean value {@code TRUE}
	 */
	@Override
	public boolean isImportMulti()
	{
		// Returning true makes the base class also hide the action when the dataset's home is a
		// version.
		return true;
	}
}
