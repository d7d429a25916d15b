/*
 * Holds the permissions for XML import: the configuration screen access level, plus two flags
 * saying whether the update-or-insert mode and the replace-all-content mode may be used. The
 * no-argument constructor grants everything. The record constructor copies each of the three
 * values from the XML group of a configuration record.
 */
package com.valbenia.addon.adix.core.cache.additionalconfiguration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.common.GlobalPermissionEnum;
import com.valbenia.addon.dex.DataExchangePaths;

public final class DEXXMLImportPermissionBean{

	private String configurationScreenPermission;
	private boolean updateOrInsertModePermission;
	private boolean replaceAllContentModePermission;

	/**
	 * Defaults allow full access: read-write on the screen and both import modes enabled, so a
	 * bean built without a configuration record restricts nothing.
	 */
	public DEXXMLImportPermissionBean()
	{
		super();
		this.configurationScreenPermission = GlobalPermissionEnum.READ_WRITE_PERMISSION.getValue();
		this.updateOrInsertModePermission =  true;
		this.replaceAllContentModePermission = true;
	}

	/**
	 * Copies the access level and both mode flags from the record's XML group. The record is
	 * dereferenced directly, so it must not be null.
	 */
	public DEXXMLImportPermissionBean(Adaptation xmlGroup)
	{
		super();
		this.configurationScreenPermission = xmlGroup.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._XmlGroup_ImportXML_ConfigurationAccess);
		this.updateOrInsertModePermission = xmlGroup.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._XmlGroup_ImportXML_ImportXMLMode_UpdateOrInsert);
		this.replaceAllContentModePermission = xmlGroup.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._XmlGroup_ImportXML_ImportXMLMode_ReplaceAll);
		
	}

	public String getConfigurationScreenPermission()
	{
		return configurationScreenPermission;
	}

	public void setConfigurationScreenPermission(String configurationScreenPermission)
	{
		this.configurationScreenPermission = configurationScreenPermission;
	}

	public boolean getUpdateOrInsertModePermission()
	{
		return updateOrInsertModePermission;
	}

	public void setUpdateOrInsertModePermission(boolean updateOrInsertModePermission)
	{
		this.updateOrInsertModePermission = updateOrInsertModePermission;
	}

	public boolean getReplaceAllContentModePermission()
	{
		return replaceAllContentModePermission;
	}

	public void setReplaceAllContentModePermission(boolean replaceAllContentModePermission)
	{
		this.replaceAllContentModePermission = replaceAllContentModePermission;
	}	
}
