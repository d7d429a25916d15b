/*
 * Holds the two transfer import mode permissions, update-or-insert and replace-all, as booleans,
 * either all granted by default or read from one global permission record.
 */
package com.valbenia.addon.adix.core.cache.additionalconfiguration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dex.DataExchangePaths;

/**
 * The table reader exposes both flags under the transfer service type, as "true" or "false" text.
 */
public final class DEXTransferDataImportModesBean
{
	private boolean updateOrInsertModePermission;
	private boolean replaceAllContentModePermission;
	
	/**
	 * With no record, both modes are allowed, matching the defaults of the other permission beans.
	 */
	public DEXTransferDataImportModesBean()
	{
		this.updateOrInsertModePermission = true;
		this.replaceAllContentModePermission = true;
	}
	
	/**
	 * The record must be non-null, because both fields are read from it directly with no check.
	 */
	public DEXTransferDataImportModesBean(final Adaptation record)
	{
		this.updateOrInsertModePermission = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._TransferGroup_DataTransferMode_UpdateOrInsert);
		this.replaceAllContentModePermission = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._TransferGroup_DataTransferMode_ReplaceAll);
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
