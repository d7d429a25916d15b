package com.valbenia.addon.adix.core.cache.additionalconfiguration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dex.DataExchangePaths;

/**
 * This bean holds only the two import modes that the Global Permission table defines for SQL
 * import. The no-argument constructor allows both. The record constructor reads the SqlGroup
 * columns and needs a non-null record, or the first call throws NullPointerException.
 */
public final class DEXSQLImportModesBean
{
	private boolean updateOrInsertModePermission;
	private boolean replaceAllContentModePermission;
	
	/**
	 * Default constructor. All properties of the bean will be initialized with default values.
	 */
	public DEXSQLImportModesBean()
	{
		this.updateOrInsertModePermission = true;
		this.replaceAllContentModePermission = true;
	}
	
	/**
	 * Constructor with Adaptation as parameter. Data will be fetched from Global Permission Table.
	 * @param record adaptation
	 */
	public DEXSQLImportModesBean(final Adaptation record)
	{
		// The two flags are independent columns, so either mode can be denied while the other
		// stays allowed.
		this.updateOrInsertModePermission = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._SqlGroup_SQLImportMode_UpdateOrInsert);
		this.replaceAllContentModePermission = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._SqlGroup_SQLImportMode_ReplaceAll);
	}

	/**
	 * @return the updateOrInsertModePermission
	 */
	public boolean getUpdateOrInsertModePermission()
	{
		return updateOrInsertModePermission;
	}

	/**
	 * @param updateOrInsertModePermission the updateOrInsertModePermission to set
	 */
	public void setUpdateOrInsertModePermission(boolean updateOrInsertModePermission)
	{
		this.updateOrInsertModePermission = updateOrInsertModePermission;
	}

	/**
	 * @return the replaceAllContentModePermission
	 */
	public boolean getReplaceAllContentModePermission()
	{
		return replaceAllContentModePermission;
	}

	/**
	 * @param replaceAllContentModePermission the replaceAllContentModePermission to set
	 */
	public void setReplaceAllContentModePermission(boolean replaceAllContentModePermission)
	{
		this.replaceAllContentModePermission = replaceAllContentModePermission;
	}
}
