package com.valbenia.addon.dex;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.service.Session;

/**
 * Supplies the dataset, table, session and service type from which DataExchangeHelper picks a
 * default configuration. In the shown implementations getCurrentTable returns null when the
 * context was built from a dataset alone.
 */
public interface DataExchangeHelperContext {
	
	/**
	 * Return the current data set of this context.
	 * 
	 * @return the current data set
	 */
	public Adaptation getCurrentDataset();
	
	/**
	 * Return the current table of this context.
	 * 
	 * @return the current table
	 */
	public AdaptationTable getCurrentTable();
	
	/**
	 * Return the session of this context.
	 * 
	 * @return the session
	 */
	public Session getSession();
	
	/**
	 * Return the ServiceType of this context. 
	 * The ServiceType is used to identify the default configuration corresponding to the context.
	 * 
	 * @return the ServiceType
	 */
	public ServiceType getServiceType();
}
