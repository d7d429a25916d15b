package com.valbenia.addon.adix.dataexchange.model.dao.config.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.Date;

/**
 * The Class DataExchange_Application.
 */
public final class DataExchange_Application extends DAOBean {

	/**
	 * Instantiates a new data exchange application.
	 *
	 * @param containerDataset
	 *            the container dataset
	 */
	public DataExchange_Application(Adaptation containerDataset) {
		super(containerDataset);
	}

	/**
	 * Instantiates a new data exchange application.
	 *
	 * @param containerTable
	 *            the container table
	 */
	public DataExchange_Application(AdaptationTable containerTable) {
		super(containerTable);
	}

	/**
	 * Get the uuid field.
	 *
	 * @return uuid
	 */
	public String getUuid() {
		// Getters cast whatever was stored under the path. A value of another type put there would
		// fail with a ClassCastException on read.
		return (String) getValue(DataExchangePaths._DataExchange_Application_Application._Uuid);
	}

	/**
	 * Set the uuid field.
	 *
	 * @param uuid
	 *            the value to put in the uuid field
	 */
	public void setUuid(String uuid) {
		putValue(DataExchangePaths._DataExchange_Application_Application._Uuid, uuid);
	}

	/**
	 * Get the code field.
	 *
	 * @return code
	 */
	public String getCode() {
		return (String) getValue(DataExchangePaths._DataExchange_Application_Application._Code);
	}

	/**
	 * Set the code field.
	 *
	 * @param code
	 *            the value to put in the code field
	 */
	public void setCode(String code) {
		putValue(DataExchangePaths._DataExchange_Application_Application._Code, code);
	}

	/**
	 * Get the name field.
	 *
	 * @return name
	 */
	public String getName() {
		return (String) getValue(DataExchangePaths._DataExchange_Application_Application._Name);
	}

	/**
	 * Set the name field.
	 *
	 * @param name
	 *            the value to put in the name field
	 */
	public void setName(String name) {
		putValue(DataExchangePaths._DataExchange_Application_Application._Name, name);
	}

	/**
	 * Get the universal name field.
	 *
	 * @return universal name
	 */
	public String getUniversalName() {
		return (String) getValue(DataExchangePaths._DataExchange_Application_Application._UniversalName);
	}

	/**
	 * Set the universal name field.
	 *
	 * @param universalName
	 *            the value to put in the universal name field
	 */
	public void setUniversalName(String universalName) {
		putValue(DataExchangePaths._DataExchange_Application_Application._UniversalName, universalName);
	}

	/**
	 * Get the last modified field.
	 *
	 * @return last modified
	 */
	public Date getLastModified() {
		// The last modified value is held as a java.util.Date. No conversion happens on the way in
		// or out.
		return (Date) getValue(DataExchangePaths._DataExchange_Application_Application._LastModified);
	}

	/**
	 * Set the last modified field.
	 *
	 * @param lastModified
	 *            the value to put in the last modified field
	 */
	public void setLastModified(Date lastModified) {
		putValue(DataExchangePaths._DataExchange_Application_Application._LastModified, lastModified);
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
		// Exactly these five fields are copied from the record through the setters. Any other
		// column of the row is not loaded into the bean.
		this.setUuid((String) record.get(DataExchangePaths._DataExchange_Application_Application._Uuid));
		this.setCode((String) record.get(DataExchangePaths._DataExchange_Application_Application._Code));
		this.setName((String) record.get(DataExchangePaths._DataExchange_Application_Application._Name));
		this.setUniversalName(
				(String) record.get(DataExchangePaths._DataExchange_Application_Application._UniversalName));
		this.setLastModified((Date) record.get(DataExchangePaths._DataExchange_Application_Application._LastModified));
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
		// Binds this bean to the Application table in the schema. The loaded record is expected to
		// come from that table.
		return DataExchangePaths._DataExchange_Application_Application.getPathInSchema();
	}

}
