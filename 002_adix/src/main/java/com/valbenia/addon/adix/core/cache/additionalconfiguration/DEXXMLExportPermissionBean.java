/*
 * Holds the access level for the XML export configuration screen. The value is either a read-write
 * default or a value read from a configuration record's XML group.
 */
package com.valbenia.addon.adix.core.cache.additionalconfiguration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.common.GlobalPermissionEnum;
import com.valbenia.addon.dex.DataExchangePaths;

public final class DEXXMLExportPermissionBean{

	private String configurationScreenPermission;

	public DEXXMLExportPermissionBean()
	{
		super();
		this.configurationScreenPermission = GlobalPermissionEnum.READ_WRITE_PERMISSION.getValue();
	}

	/**
	 * Reads the export configuration-access field from the given group record. The record is
	 * dereferenced directly, so it must not be null.
	 */
	public DEXXMLExportPermissionBean(Adaptation xmlGroup)
	{
		super();
		this.configurationScreenPermission = xmlGroup.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._XmlGroup_ExportXML_ConfigurationAccess);
	}

	public String getConfigurationScreenPermission()
	{
		return configurationScreenPermission;
	}

	public void setConfigurationScreenPermission(String configurationScreenPermission)
	{
		this.configurationScreenPermission = configurationScreenPermission;
	}


	
}
