package com.valbenia.addon.adix.dataexchange.model.dao.config.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.Path;

/**
 * The Class DataExchange_ApplicationByTypeVersion.
 */
public final class DataExchange_ApplicationByTypeVersion extends DAOBean {

	/**
	 * Instantiates a new data exchange application by type version.
	 *
	 * @param containerDataset
	 *            the container dataset
	 */
	public DataExchange_ApplicationByTypeVersion(Adaptation containerDataset) {
		super(containerDataset);
	}

	/**
	 * Instantiates a new data exchange application by type version.
	 *
	 * @param containerTable
	 *            the container table
	 */
	public DataExchange_ApplicationByTypeVersion(AdaptationTable containerTable) {
		super(containerTable);
	}

	/**
	 * Get the uuid field.
	 *
	 * @return uuid
	 */
	public String getUuid() {
		// Getters cast the stored value to String, matching the types that loadValues copies from
		// the record.
		return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Uuid);
	}

	/**
	 * Set the uuid field.
	 *
	 * @param uuid
	 *            the value to put in the uuid field
	 */
	public void setUuid(String uuid) {
		putValue(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Uuid, uuid);
	}

	/**
	 * Get the code field.
	 *
	 * @return code
	 */
	public String getCode() {
		return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Code);
	}

	/**
	 * Set the code field.
	 *
	 * @param code
	 *            the value to put in the code field
	 */
	public void setCode(String code) {
		putValue(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Code, code);
	}

	/**
	 * Get the version field.
	 *
	 * @return version
	 */
	public String getVersion() {
		return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Version);
	}

	/**
	 * Set the version field.
	 *
	 * @param version
	 *            the value to put in the version field
	 */
	public void setVersion(String version) {
		putValue(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Version, version);
	}

	/**
	 * Get the FK application by type field.
	 *
	 * @return FK application by type
	 */
	public String getFKApplicationByType() {
		// Holds the formatted primary key of an Application by type row, which
		// getApplicationByType parses back into a key.
		return (String) getValue(
				DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._FKApplicationByType);
	}

	/**
	 * Set the FK application by type field.
	 *
	 * @param fKApplicationByType
	 *            the value to put in the FK application by type field
	 */
	public void setFKApplicationByType(String fKApplicationByType) {
		putValue(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._FKApplicationByType,
				fKApplicationByType);
	}

	/**
	 * Get the application by type object from FK application by type.
	 *
	 * @return Application by type object or null
	 */
	public DataExchange_ApplicationByType getApplicationByType() {
		// Loads the parent Application by type from the dataset holding this bean's table. A
		// missing or unparsable key, or a failed load, gives null and is logged only at debug
		// level.
		try {
			String value = (String) getValue(
					DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._FKApplicationByType);
			PrimaryKey primaryKey = PrimaryKey.parseString(value);
			return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), primaryKey,
					DataExchange_ApplicationByType.class);
		} catch (DataExchangeException ex) {
			// Load failures are logged by their user message. Any other exception is logged as
			// unexpected in the catch below.
			AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
			return null;
		} catch (Exception ex) {
			AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.valbenia.addon.adix.dataexchange.model.dao.DAOBean#loadValues
	 * (com.onwbp.adaptation.Adaptation)
	 */
	@Override
	protected void loadValues(Adaptation record) {
		// Copies the uuid, code, version and parent key. The parent row itself is loaded only when
		// getApplicationByType is called.
		this.setUuid((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Uuid));
		this.setCode((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Code));
		this.setVersion(
				(String) record.get(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Version));
		this.setFKApplicationByType((String) record.get(
				DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._FKApplicationByType));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.valbenia.addon.adix.dataexchange.model.dao.DAOBean#getAdaptationTablePath
	 * ()
	 */
	@Override
	public Path getAdaptationTablePath() {
		// Binds this bean to the Application by type version table in the schema.
		return DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion.getPathInSchema();
	}

}
