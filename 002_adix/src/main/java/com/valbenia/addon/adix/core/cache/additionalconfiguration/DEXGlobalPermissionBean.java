package com.valbenia.addon.adix.core.cache.additionalconfiguration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dex.DataExchangePaths;

/**
 * This class contains the information of the User / Role defined in Global Permission Table.
 *
 */
public final class DEXGlobalPermissionBean extends DEXBean
{
	/**
	 * No field here has an initializer. An initializer would run after the DEXBean constructor
	 * returns and would overwrite any value that load set during it.
	 */
	private PrimaryKey primaryKey;
	private String userProfile;
	private boolean restrictionPolicy;

	/**
	 * These nested beans stay null until load runs with a non-null record or a setter is called.
	 * The table reader dereferences all of them, so they must be set before the bean is passed
	 * there.
	 */
	private DEXExcelImportPermissionBean excelImportPermissionBean;
	private DEXExcelExportPermissionBean excelExportPermissionBean;
	private DEXCSVImportPermissionBean csvImportPermissionBean;
	private DEXCSVExportPermissionBean csvExportPermissionBean;
	private DEXXMLImportPermissionBean xmlImportPermissionBean;
	private DEXXMLExportPermissionBean xmlExportPermissionBean;
	private DEXTransferDataImportModesBean transferImportModesBean;
	private DEXSQLImportModesBean sqlImportModesBean;

	/**
	 * Default constructor with null value Adaptation. All properties of the bean will be initialized with default values.
	 */
	public DEXGlobalPermissionBean()
	{
		// With a null record, load sets nothing, so the key and profile stay null, the restriction
		// flag stays false and every nested bean stays null.
		super(null);
	}

	/**
	 * Constructor with Adaptation as parameter. Data will be fetched from Table.
	 * @param record Record from Table.
	 */
	public DEXGlobalPermissionBean(final Adaptation record)
	{
		super(record);
	}

	/**
	 * This method will load the data from Table if the Adaptation is not null.
	 * @param record Record from Table.
	 */
	@Override
	public void load(final Adaptation record)
	{
		// A null record is a no-op, not a reset: fields keep whatever they held before.
		if (record == null)
		{
			return;
		}

		// Reloading replaces every field, including nested beans that were installed through the
		// setters.
		primaryKey = record.getOccurrencePrimaryKey();
		userProfile = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._UserProfile);
		// The path name is used as it stands in DataExchangePaths.
		restrictionPolicy = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._IsRestrictionPolicty);

		// Each nested bean reads its own columns from this same record, so all of those columns
		// must exist in the Global Permission table.
		this.excelImportPermissionBean = new DEXExcelImportPermissionBean(record);
		this.excelExportPermissionBean = new DEXExcelExportPermissionBean(record);
		this.csvImportPermissionBean = new DEXCSVImportPermissionBean(record);
		this.csvExportPermissionBean = new DEXCSVExportPermissionBean(record);
		this.xmlImportPermissionBean = new DEXXMLImportPermissionBean(record);
		this.xmlExportPermissionBean = new DEXXMLExportPermissionBean(record);
		this.transferImportModesBean = new DEXTransferDataImportModesBean(record);
		this.sqlImportModesBean = new DEXSQLImportModesBean(record);
	}

	/**
	 * @return the primaryKey
	 */
	public PrimaryKey getPrimaryKey()
	{
		return primaryKey;
	}

	/**
	 * @param primaryKey the primaryKey to set
	 */
	public void setPrimaryKey(PrimaryKey primaryKey)
	{
		this.primaryKey = primaryKey;
	}

	/**
	 * @return the userProfile
	 */
	public String getUserProfile()
	{
		return userProfile;
	}

	/**
	 * @param userProfile the user profile to set.
	 */
	public void setUserProfile(String userProfile)
	{
		this.userProfile = userProfile;
	}
	
	/**
	 * @return the restrictionPolicy
	 */
	public boolean usedRestrictionPolicy()
	{
		return restrictionPolicy;
	}

	/**
	 * @param restrictionPolicy the restrictionPolicy to set
	 */
	public void setRestrictionPolicy(boolean restrictionPolicy)
	{
		this.restrictionPolicy = restrictionPolicy;
	}

	/**
	 * @return the excelImportPermissionBean
	 */
	public DEXExcelImportPermissionBean getExcelImportPermissionBean()
	{
		return this.excelImportPermissionBean;
	}

	/**
	 * @param excelImportPermissionBean
	 *            the excel import Permission bean to set
	 */
	public void setExcelImportPermissionBean(final DEXExcelImportPermissionBean excelImportPermissionBean)
	{
		// A null argument installs a fully permissive default bean rather than storing null. After
		// any setter call, the matching getter therefore never returns null. The other setters
		// below follow the same rule.
		if (excelImportPermissionBean == null)
		{
			this.excelImportPermissionBean = new DEXExcelImportPermissionBean();
		}
		else
		{
			this.excelImportPermissionBean = excelImportPermissionBean;
		}
	}

	/**
	 * @return the excelExportPermissionBean
	 */
	public DEXExcelExportPermissionBean getExcelExportPermissionBean()
	{
		return this.excelExportPermissionBean;
	}

	/**
	 * @param excelExportPermissionBean
	 *            the excel export Permission bean to set
	 */
	public void setExcelExportPermissionBean(final DEXExcelExportPermissionBean excelExportPermissionBean)
	{
		if (excelExportPermissionBean == null)
		{
			this.excelExportPermissionBean = new DEXExcelExportPermissionBean();
		}
		else
		{
			this.excelExportPermissionBean = excelExportPermissionBean;
		}
	}

	/**
	 * @return the csvImportPermissionBean
	 */
	public DEXCSVImportPermissionBean getCsvImportPermissionBean()
	{
		return this.csvImportPermissionBean;
	}

	/**
	 * @param csvImportPermissionBean
	 *            the CSV import Permission bean to set
	 */
	public void setCsvImportPermissionBean(final DEXCSVImportPermissionBean csvImportPermissionBean)
	{
		if (csvImportPermissionBean == null)
		{
			this.csvImportPermissionBean = new DEXCSVImportPermissionBean();
		}
		else
		{
			this.csvImportPermissionBean = csvImportPermissionBean;
		}
	}

	/**
	 * @return the csvExportPermissionBean
	 */
	public DEXCSVExportPermissionBean getCsvExportPermissionBean()
	{
		return this.csvExportPermissionBean;
	}

	/**
	 * @param csvExportPermissionBean
	 *            the CSV export Permission bean to set
	 */
	public void setCsvExportPermissionBean(final DEXCSVExportPermissionBean csvExportPermissionBean)
	{
		if (csvExportPermissionBean == null)
		{
			this.csvExportPermissionBean = new DEXCSVExportPermissionBean();
		}
		else
		{
			this.csvExportPermissionBean = csvExportPermissionBean;
		}
	}

	/**
	 * @return the xmlImportPermissionBean
	 */
	public DEXXMLImportPermissionBean getXmlImportPermissionBean()
	{
		return this.xmlImportPermissionBean;
	}

	/**
	 * @param xmlImportPermissionBean
	 *            the XML import Permission bean to set
	 */
	public void setXmlImportPermissionBean(final DEXXMLImportPermissionBean xmlImportPermissionBean)
	{
		if (xmlImportPermissionBean == null)
		{
			this.xmlImportPermissionBean = new DEXXMLImportPermissionBean();
		}
		else
		{
			this.xmlImportPermissionBean = xmlImportPermissionBean;
		}
	}

	/**
	 * @return the xmlExportPermissionBean
	 */
	public DEXXMLExportPermissionBean getXmlExportPermissionBean()
	{
		return this.xmlExportPermissionBean;
	}

	/**
	 * @param xmlExportPermissionBean
	 *            the XML export Permission bean to set
	 */
	public void setXmlExportPermissionBean(final DEXXMLExportPermissionBean xmlExportPermissionBean)
	{
		if (xmlExportPermissionBean == null)
		{
			this.xmlExportPermissionBean = new DEXXMLExportPermissionBean();
		}
		else
		{
			this.xmlExportPermissionBean = xmlExportPermissionBean;
		}
	}

	/**
	 * @return the transferImportModesBean
	 */
	public DEXTransferDataImportModesBean getTransferImportModesBean()
	{
		return this.transferImportModesBean;
	}

	/**
	 * @param transferImportModesBean
	 *            the transfer import modes bean to set
	 */
	public void setTransferImportModesBean(final DEXTransferDataImportModesBean transferImportModesBean)
	{
		if (transferImportModesBean == null)
		{
			this.transferImportModesBean = new DEXTransferDataImportModesBean();
		}
		else
		{
			this.transferImportModesBean = transferImportModesBean;
		}
	}

	/**
	 * @return the sqlImportModesBean
	 */
	public DEXSQLImportModesBean getSqlImportModesBean()
	{
		return this.sqlImportModesBean;
	}

	/**
	 * @param sqlImportModesBean the sqlImportModesBean to set
	 */
	public void setSqlImportModesBean(DEXSQLImportModesBean sqlImportModesBean)
	{
		// As with the other setters, null becomes a default bean that allows both SQL import
		// modes.
		if (sqlImportModesBean == null)
		{
			this.sqlImportModesBean = new DEXSQLImportModesBean();
		}
		else
		{
			this.sqlImportModesBean = sqlImportModesBean;
		}
	}
}
