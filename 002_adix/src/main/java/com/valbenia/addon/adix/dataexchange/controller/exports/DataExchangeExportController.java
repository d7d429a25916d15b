/*
 * Base controller for export services that reports the session's export progress. It looks up the
 * session's EXPORT entry in the shared progress cache and returns it only when it is an
 * ExportProgressInformation.
 */
package com.valbenia.addon.adix.dataexchange.controller.exports;

import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.service.ServiceContext;

/**
 * Controller for the data export.
 *
 */
public abstract class DataExchangeExportController extends DataExchangeServiceController{

	public DataExchangeExportController(ServiceContext sContext) {
		super(sContext);
	}

	@Override
	public final ProgressInformation getProgressInformation(){
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.EXPORT);
		
		ProgressInformation progressInformation =  ProgressInformationCache.getInstance().get(key);
		
		// isInstance is false for null, so both a missing entry and one of another type lead to a
		// new object that is not put into the cache.
		if(ExportProgressInformation.class.isInstance(progressInformation)){
			return progressInformation;
		}
		
		return new ExportProgressInformation();
	}
}
