/*
 * Turns the global permission table into permission beans and answers permission questions by
 * string key. A caller first obtains a DEXGlobalPermissionBean, either for one user or role, for
 * the table as a whole, or for every row at once keyed by parsed profile. It then passes that bean
 * with a "service type/screen or mode" key to getScreenPermissionsWithScreenKey. That method
 * flattens the bean's sub-beans into a fresh map on each call, with boolean permissions held as
 * "true" or "false".
 */
package com.valbenia.addon.adix.core.cache.additionalconfiguration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.adix.dataexchange.common.ScreenKeyEnum;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Profile;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class basically contains the methods related to Global Permission Table reading.
 *
 */
public final class DEXGlobalPermissionTableReader extends DEXCommonTableReader<DEXGlobalPermissionBean>
{
	/**
	 * Constructor with Table in parameter
	 * @param table {@link AdaptationTable}
	 */
	public DEXGlobalPermissionTableReader(AdaptationTable table)
	{
		super(table);
	}

	/**
	 * Method to return GlobalPermissionBean
	 * @return DEXGlobalPermissionBean
	 */
	public DEXGlobalPermissionBean getGlobalPermissionBean()
	{
		// Runs an unfiltered request over the whole table and builds one bean from whichever
		// single record the data access helper hands back from that result, so no user or role is
		// selected here.
		return new DEXGlobalPermissionBean(DataAccessUtils.getInstance().getAdaptation(this.getTable().createRequest().execute()));
	}

	/**
	 * Method to fetch all Global Permission information using User Profile Key
	 * @param pkUserProfile User or Role
	 * @return If no data found, return null.
	 */
	public DEXGlobalPermissionBean getGlobalPermissionsbyUserOrRole(final String pkUserProfile)
	{
		// Selects the bean whose user profile column equals the given key; the table, column and
		// key are handed to the shared reader logic in the parent class.
		return this.getBean(getTable(), DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._UserProfile, pkUserProfile);
	}

	/**
	 * This method return the Permission defined in Table.
	 * @param globalPermissionBean Set of information
	 * @param screenKey key of Permission
	 * @return If the bean or the key is missing, return empty String; if the key is unknown, return null.
	 */
	public String getScreenPermissionsWithScreenKey(final DEXGlobalPermissionBean globalPermissionBean, final String screenKey)
	{
		// A null bean or an empty key gives "" rather than null, so callers can tell a missing
		// input from an unknown key.
		if (globalPermissionBean == null || AddonStringUtils.isEmpty(screenKey))
		{
			return "";
		}

		final Map<String, String> screenPermissionsByUsersOrRoles = this.getScreenPermissions(globalPermissionBean);
		// HashMap.get returns null for any key that is not put below, including combinations the
		// map leaves out, such as an XML import mapping screen or a transfer configuration screen.
		return screenPermissionsByUsersOrRoles.get(screenKey);
	}

	/**
	 * Method to fetch the value of Permission
	 * @param globalPermissionBean Set of information
	 * @return Permissions keyed by "service type/screen or import mode"
	 */
	private Map<String, String> getScreenPermissions(final DEXGlobalPermissionBean globalPermissionBean)
	{
		// Rebuilt on each call, so it always reflects the bean's current sub-beans; every sub-bean
		// getter used below must return non-null, since each result is dereferenced straight away.
		final Map<String, String> screenPermissionsByUsersOrRoles = new HashMap<String, String>();

		// Keys join the service type's string form, "/", and a screen or import mode value;
		// callers must build their lookup key the same way for a hit.
		screenPermissionsByUsersOrRoles.put(ServiceType.SPREADSHEET_IMPORT + "/" + ScreenKeyEnum.CONFIGURATION_SCREEN.getValue(),
				globalPermissionBean.getExcelImportPermissionBean().getConfigurationScreenPermission());
		screenPermissionsByUsersOrRoles.put(ServiceType.SPREADSHEET_IMPORT + "/" + ScreenKeyEnum.MAPPING_SCREEN.getValue(),
				globalPermissionBean.getExcelImportPermissionBean().getMappingScreenPermission());
		// Boolean permissions become the text "true" or "false" via String.valueOf, while
		// configuration and mapping entries keep the stored permission string.
		screenPermissionsByUsersOrRoles.put(ServiceType.SPREADSHEET_IMPORT + "/" + ScreenKeyEnum.SIMULATION_SCREEN.getValue(),
				String.valueOf(globalPermissionBean.getExcelImportPermissionBean().getSimulationScreenPermission()));

		screenPermissionsByUsersOrRoles.put(ServiceType.SPREADSHEET_IMPORT + "/" + ImportMode.UPDATE_AND_INSERT.getValue(),
				String.valueOf(globalPermissionBean.getExcelImportPermissionBean().getUpdateOrInsertModePermission()));
		screenPermissionsByUsersOrRoles.put(ServiceType.SPREADSHEET_IMPORT + "/" + ImportMode.UPDATE_ONLY.getValue(),
				String.valueOf(globalPermissionBean.getExcelImportPermissionBean().getUpdateOnlyModePermission()));
		screenPermissionsByUsersOrRoles.put(ServiceType.SPREADSHEET_IMPORT + "/" + ImportMode.INSERT_ONLY.getValue(),
				String.valueOf(globalPermissionBean.getExcelImportPermissionBean().getInsertOnlyModePermission()));
		screenPermissionsByUsersOrRoles.put(ServiceType.SPREADSHEET_IMPORT + "/" + ImportMode.REPLACE_ALL_CONTENT.getValue(),
				String.valueOf(globalPermissionBean.getExcelImportPermissionBean().getReplaceAllContentModePermission()));

		// Export services only get configuration and mapping entries, with no simulation screen
		// and no import modes.
		screenPermissionsByUsersOrRoles.put(ServiceType.SPREADSHEET_EXPORT + "/" + ScreenKeyEnum.CONFIGURATION_SCREEN.getValue(),
				globalPermissionBean.getExcelExportPermissionBean().getConfigurationScreenPermission());
		screenPermissionsByUsersOrRoles.put(ServiceType.SPREADSHEET_EXPORT + "/" + ScreenKeyEnum.MAPPING_SCREEN.getValue(),
				globalPermissionBean.getExcelExportPermissionBean().getMappingScreenPermission());

		screenPermissionsByUsersOrRoles.put(ServiceType.CSV_IMPORT + "/" + ScreenKeyEnum.CONFIGURATION_SCREEN.getValue(),
				globalPermissionBean.getCsvImportPermissionBean().getConfigurationScreenPermission());
		screenPermissionsByUsersOrRoles.put(ServiceType.CSV_IMPORT + "/" + ScreenKeyEnum.MAPPING_SCREEN.getValue(),
				globalPermissionBean.getCsvImportPermissionBean().getMappingScreenPermission());
		screenPermissionsByUsersOrRoles.put(ServiceType.CSV_IMPORT + "/" + ScreenKeyEnum.SIMULATION_SCREEN.getValue(),
				String.valueOf(globalPermissionBean.getCsvImportPermissionBean().getSimulationScreenPermission()));

		screenPermissionsByUsersOrRoles.put(ServiceType.CSV_IMPORT + "/" + ImportMode.UPDATE_AND_INSERT.getValue(),
				String.valueOf(globalPermissionBean.getCsvImportPermissionBean().getUpdateOrInsertModePermission()));
		screenPermissionsByUsersOrRoles.put(ServiceType.CSV_IMPORT + "/" + ImportMode.UPDATE_ONLY.getValue(),
				String.valueOf(globalPermissionBean.getCsvImportPermissionBean().getUpdateOnlyModePermission()));
		screenPermissionsByUsersOrRoles.put(ServiceType.CSV_IMPORT + "/" + ImportMode.INSERT_ONLY.getValue(),
				String.valueOf(globalPermissionBean.getCsvImportPermissionBean().getInsertOnlyModePermission()));
		screenPermissionsByUsersOrRoles.put(ServiceType.CSV_IMPORT + "/" + ImportMode.REPLACE_ALL_CONTENT.getValue(),
				String.valueOf(globalPermissionBean.getCsvImportPermissionBean().getReplaceAllContentModePermission()));

		screenPermissionsByUsersOrRoles.put(ServiceType.CSV_EXPORT + "/" + ScreenKeyEnum.CONFIGURATION_SCREEN.getValue(),
				globalPermissionBean.getCsvExportPermissionBean().getConfigurationScreenPermission());
		screenPermissionsByUsersOrRoles.put(ServiceType.CSV_EXPORT + "/" + ScreenKeyEnum.MAPPING_SCREEN.getValue(),
				globalPermissionBean.getCsvExportPermissionBean().getMappingScreenPermission());

		// XML import gets a configuration entry and only two import modes, update-or-insert and
		// replace-all.
		screenPermissionsByUsersOrRoles.put(ServiceType.XML_IMPORT + "/" + ScreenKeyEnum.CONFIGURATION_SCREEN.getValue(),
				globalPermissionBean.getXmlImportPermissionBean().getConfigurationScreenPermission());

		screenPermissionsByUsersOrRoles.put(ServiceType.XML_IMPORT + "/" + ImportMode.UPDATE_AND_INSERT.getValue(),
				String.valueOf(globalPermissionBean.getXmlImportPermissionBean().getUpdateOrInsertModePermission()));
		screenPermissionsByUsersOrRoles.put(ServiceType.XML_IMPORT + "/" + ImportMode.REPLACE_ALL_CONTENT.getValue(),
				String.valueOf(globalPermissionBean.getXmlImportPermissionBean().getReplaceAllContentModePermission()));

		// XML export gets only a configuration entry.
		screenPermissionsByUsersOrRoles.put(ServiceType.XML_EXPORT + "/" + ScreenKeyEnum.CONFIGURATION_SCREEN.getValue(),
				globalPermissionBean.getXmlExportPermissionBean().getConfigurationScreenPermission());

		// Transfer and SQL import only contribute import mode entries, with no screen keys.
		screenPermissionsByUsersOrRoles.put(ServiceType.TRANSFER + "/" + ImportMode.UPDATE_AND_INSERT.getValue(),
				String.valueOf(globalPermissionBean.getTransferImportModesBean().getUpdateOrInsertModePermission()));
		screenPermissionsByUsersOrRoles.put(ServiceType.TRANSFER + "/" + ImportMode.REPLACE_ALL_CONTENT.getValue(),
				String.valueOf(globalPermissionBean.getTransferImportModesBean().getReplaceAllContentModePermission()));

		screenPermissionsByUsersOrRoles.put(ServiceType.SQL_IMPORT + "/" + ImportMode.UPDATE_AND_INSERT.getValue(),
				String.valueOf(globalPermissionBean.getSqlImportModesBean().getUpdateOrInsertModePermission()));
		screenPermissionsByUsersOrRoles.put(ServiceType.SQL_IMPORT + "/" + ImportMode.REPLACE_ALL_CONTENT.getValue(),
				String.valueOf(globalPermissionBean.getSqlImportModesBean().getReplaceAllContentModePermission()));

		return screenPermissionsByUsersOrRoles;
	}
	
	/**
	 * Returns all defined profiles and their global permission beans.
	 * @return Map<Profile, DEXGlobalPermissionBean>
	 */
	public Map<Profile, DEXGlobalPermissionBean> getAllDefinedProfileAndGlobalPermissionBean()
	{
		// LinkedHashMap keeps the profiles in the order the request returns the rows.
		final Map<Profile, DEXGlobalPermissionBean> beans = new LinkedHashMap<Profile, DEXGlobalPermissionBean>();
		if(this.getTable() == null)
		{
			// A missing table gives an empty map, not null.
			return beans;
		}
		
		RequestResult requestResult = this.getTable().createRequest().execute();

		Adaptation record = null;
		try
		{
			while ((record = requestResult.nextAdaptation()) != null)
			{
				// Each row becomes its own bean; the profile key is parsed from that bean's user
				// profile text.
				DEXGlobalPermissionBean bean = new DEXGlobalPermissionBean(record);
				Profile profile = Profile.parse(bean.getUserProfile());
				// If two rows parse to equal profiles, the later bean replaces the earlier value,
				// but the entry keeps its first position in the order.
				beans.put(profile, bean);
			}
		}
		finally
		{
			// Closed in finally so the request result is released even if building a bean or
			// parsing a profile throws.
			requestResult.close();
		}
		return beans;
	}
}
