/*
 * Base for controllers driven by a data exchange service. It holds the service context given at
 * construction and requires subclasses to expose progress, estimate record counts and execute.
 * DataExchangeDefaultService calls estimateNumberOfRecords first and calls execute only for a
 * positive estimate.
 */
package com.valbenia.addon.adix.dataexchange.controller.common;

import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeSpec;
import com.valbenia.service.ServiceContext;

public abstract class DataExchangeServiceController {
	
	private final ServiceContext serviceContext;
	
	public DataExchangeServiceController(ServiceContext serviceContext) {
		this.serviceContext = serviceContext;
	}
	
	public ServiceContext getServiceContext() {
		return this.serviceContext;
	}
	
	/**
	 * Gets the progress information.
	 *
	 * @return the progress information
	 */
	public abstract ProgressInformation getProgressInformation();

	/**
	 * Execute.
	 *
	 */
	public abstract void execute() throws DataExchangeException;

	/**
	 * The returned count becomes the progress total.
	 */
	public abstract int estimateNumberOfRecords(final DataExchangeSpec dataExchangeSpec) throws DataExchangeException;
}
