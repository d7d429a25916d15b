package com.valbenia.addon.adix.core.cache.additionalconfiguration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.common.GlobalPermissionEnum;
import com.valbenia.addon.dex.DataExchangePaths;

/**
 * This bean contains different Permissions defined in "Configuration" and "Mapping" screens for Excel Import service.
 *
 */
public final class DEXExcelImportPermissionBean
{
	/**
	 * The two screen permissions are kept as the stored text values. The simulation and
	 * import-mode flags are booleans, which the table reader turns into "true" or "false" strings.
	 */
	private String configurationScreenPermission;
	private String mappingScreenPermission;
	
	private boolean simulationScreenPermission;
	private boolean updateOrInsertModePermission;
	private boolean updateOnlyModePermission;
	private boolean insertOnlyModePermission;
	private boolean replaceAllContentModePermission;

	/**
	 * Default constructor. All properties of the bean will be initialized with default values.
	 */
	public DEXExcelImportPermissionBean()
	{
		// The defaults grant everything: read-write on both screens and every import mode allowed.
		// DEXGlobalPermissionBean uses this constructor when one of its setters receives null, so
		// a missing bean behaves as fully permissive.
		this.configurationScreenPermission = GlobalPermissionEnum.READ_WRITE_PERMISSION.getValue();
		this.mappingScreenPermission = GlobalPermissionEnum.READ_WRITE_PERMISSION.getValue();
		this.simulationScreenPermission = true;
		this.updateOrInsertModePermission = true;
		this.updateOnlyModePermission = true;
		this.insertOnlyModePermission = true;
		this.replaceAllContentModePermission = true;
	}

	/**
	 * Constructor with Adaptation as parameter. Data will be fetched from Global Permission Table.
	 * @param record
	 */
	public DEXExcelImportPermissionBean(final Adaptation record)
	{
		// The record must not be null, or this first call throws NullPointerException. Every
		// column is read from the same Global Permission record, under the ExcelGroup/ImportExcel
		// paths.
		this.configurationScreenPermission = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._ExcelGroup_ImportExcel_ConfigurationAccess);
		this.mappingScreenPermission = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._ExcelGroup_ImportExcel_MappingAccess);
		
		// Simulation and the four import modes come from separate boolean columns, so each can be
		// allowed or denied independently of the screen permissions.
		this.simulationScreenPermission = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._ExcelGroup_ImportExcel_SimulationAllowed);
		this.updateOrInsertModePermission = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._ExcelGroup_ImportExcel_ImportExcelMode_UpdateOrInsert);
		this.updateOnlyModePermission = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._ExcelGroup_ImportExcel_ImportExcelMode_UpdateOnly);
		this.insertOnlyModePermission = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._ExcelGroup_ImportExcel_ImportExcelMode_InsertOnly);
		this.replaceAllContentModePermission = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._ExcelGroup_ImportExcel_ImportExcelMode_ReplaceAll);
	}

	/**
	 * @return the configurationScreenPermission
	 */
	public String getConfigurationScreenPermission()
	{
		return configurationScreenPermission;
	}

	/**
	 * @param configurationScreenPermission the configurationScreenPermission to set
	 */
	public void setConfigurationScreenPermission(String configurationScreenPermission)
	{
		this.configurationScreenPermission = configurationScreenPermission;
	}

	/**
	 * @return the mappingScreenPermission
	 */
	public String getMappingScreenPermission()
	{
		return mappingScreenPermission;
	}

	/**
	 * @param mappingScreenPermission the mappingScreenPermission to set
	 */
	public void setMappingScreenPermission(String mappingScreenPermission)
	{
		this.mappingScreenPermission = mappingScreenPermission;
	}

	/**
	 * @return the simulationScreenPermission
	 */
	public boolean getSimulationScreenPermission()
	{
		return simulationScreenPermission;
	}

	/**
	 * @param simulationScreenPermission the simulationScreenPermission to set
	 */
	public void setSimulationScreenPermission(boolean simulationScreenPermission)
	{
		this.simulationScreenPermission = simulationScreenPermission;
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
	 * @return the updateOnlyModePermission
	 */
	public boolean getUpdateOnlyModePermission()
	{
		return updateOnlyModePermission;
	}

	/**
	 * @param updateOnlyModePermission the updateOnlyModePermission to set
	 */
	public void setUpdateOnlyModePermission(boolean updateOnlyModePermission)
	{
		this.updateOnlyModePermission = updateOnlyModePermission;
	}

	/**
	 * @return the insertOnlyModePermission
	 */
	public boolean getInsertOnlyModePermission()
	{
		return insertOnlyModePermission;
	}

	/**
	 * @param insertOnlyModePermission the insertOnlyModePermission to set
	 */
	public void setInsertOnlyModePermission(boolean insertOnlyModePermission)
	{
		this.insertOnlyModePermission = insertOnlyModePermission;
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
