package com.valbenia.addon.adix.dataexchange.model.dao.config.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchange_Path;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DataExchange_ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

/**
 * The Class DataExchange_ApplicationByType.
 */
public final class DataExchange_ApplicationByType extends DAOBean {

	/**
	 * Instantiates a new data exchange application by type.
	 *
	 * @param containerDataset
	 *            the container dataset
	 */
	public DataExchange_ApplicationByType(Adaptation containerDataset) {
		super(containerDataset);
	}

	/**
	 * Instantiates a new data exchange application by type.
	 *
	 * @param containerTable
	 *            the container table
	 */
	public DataExchange_ApplicationByType(AdaptationTable containerTable) {
		super(containerTable);
	}

	/**
	 * Get the FK application field.
	 *
	 * @return FK application
	 */
	public String getFKApplication() {
		return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication);
	}

	/**
	 * Set the FK application field.
	 *
	 * @param fKApplication
	 *            the value to put in the FK application field
	 */
	public void setFKApplication(String fKApplication) {
		putValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication, fKApplication);
	}

	/**
	 * Get the application object from FK Application.
	 *
	 * @return Application object or null
	 */
	public DataExchange_Application getApplication() {
		// Resolves the application by its key in the dataset that holds this bean's table, so the
		// application must live in that same dataset. Any failure, including a missing or
		// unparsable key, ends in null with only a debug log line.
		try {
			String value = (String) getValue(
					DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication);
			PrimaryKey primaryKey = PrimaryKey.parseString(value);
			return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), primaryKey,
					DataExchange_Application.class);
		} catch (DataExchangeException ex) {
			// A load failure is reported through its user message. Any other error falls through
			// to the next catch and is logged as unexpected.
			AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
			return null;
		} catch (Exception ex) {
			AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			return null;
		}
	}

	/**
	 * Get the FK application type field.
	 *
	 * @return FK application type
	 */
	public ApplicationType getFKApplicationType() {
		// This returns the parsed enumeration, while the setter takes the raw key string, so get
		// and set are not symmetric.
		return ApplicationType
				.parse((String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType));
	}

	/**
	 * Set the FK application type field.
	 *
	 * @param fKApplicationType
	 *            the value to put in the FK application type field
	 */
	public void setFKApplicationType(String fKApplicationType) {
		putValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType, fKApplicationType);
	}

	/**
	 * Get the application type reference data object.
	 *
	 * @return application type or null
	 */
	public DataExchange_ApplicationType getApplicationType() {
		// Same lookup pattern as getApplication, loading the application type row from the same
		// dataset. The result is null on any failure.
		try {
			String value = (String) getValue(
					DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType);
			PrimaryKey primaryKey = PrimaryKey.parseString(value);
			return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), primaryKey,
					DataExchange_ApplicationType.class);
		} catch (DataExchangeException ex) {
			AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
			return null;
		} catch (Exception ex) {
			AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			return null;
		}
	}

	/**
	 * Get the FK root path field.
	 *
	 * @return FK root path
	 */
	public String getFKRootPath() {
		return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath);
	}

	/**
	 * Set the FK root path field.
	 *
	 * @param fKRootPath
	 *            the value to put in the FK root path field
	 */
	public void setFKRootPath(String fKRootPath) {
		putValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath, fKRootPath);
	}

	/**
	 * Unlike the other lookups, an empty root path returns null before parsing and without
	 * logging, so an unset root path is not reported.
	 */
	public DataExchange_Path getPath() {
		try {
			String value = (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath);
			if (AddonStringUtils.isEmpty(value)) {
				return null;
			}
			PrimaryKey primaryKey = PrimaryKey.parseString(value);
			return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), primaryKey,
					DataExchange_Path.class);
		} catch (DataExchangeException ex) {
			AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
			return null;
		} catch (Exception ex) {
			AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			return null;
		}
	}

	/**
	 * Get the name field.
	 *
	 * @return name
	 */
	public String getName() {
		return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._Name);
	}

	/**
	 * Set the name field.
	 *
	 * @param name
	 *            the value to put in the name field
	 */
	public void setName(String name) {
		putValue(DataExchangePaths._DataExchange_Application_ApplicationByType._Name, name);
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
		// Only the application key, the application type key, the root path key and the name are
		// copied from the record. The referenced rows are loaded only when their lookup methods
		// are called.
		this.setFKApplication(
				(String) record.get(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication));
		this.setFKApplicationType((String) record
				.get(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType));
		this.setFKRootPath(
				(String) record.get(DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath));
		this.setName((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationByType._Name));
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
		// Binds this bean to the Application by type table in the schema.
		return DataExchangePaths._DataExchange_Application_ApplicationByType.getPathInSchema();
	}

}
