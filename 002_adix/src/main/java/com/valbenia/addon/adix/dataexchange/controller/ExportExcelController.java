/*
 * Builds the context state for Excel export pages, after which BaseController renders them with
 * ExportExcelUIFactory and starts an ExportExcelService. Its steps follow the CSV export
 * controller, with two differences. The session progress entry's type is parsed from the page
 * action, and the back page is always reset. The user's current key from the common progress cache
 * then decides whether a simulation or upload entry is removed or another entry is attached as
 * observer.
 */
package com.valbenia.addon.adix.dataexchange.controller;

import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.dataexchange.dto.ExportExcelContextState;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.exports.ExportExcelService;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.ExportExcelUIFactory;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.instance.Repository;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

public final class ExportExcelController extends BaseController<ExportExcelContextState, ExportExcelUIFactory> {

	@Override
	public ExportExcelContextState loadValues(HttpServletRequest request) throws DataExchangeException {

		ExportExcelContextState contextState = new ExportExcelContextState(request);
		ServiceContext serviceContext = contextState.getServiceContext();
		final Session session = serviceContext.getSession();

		// The progress type is derived from the page action rather than fixed. Each parsed type
		// therefore gets its own entry for the session, created idle with processing set to false
		// when absent.
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.parse(contextState.getPageAction()));
		ExportProgressInformation progressInformation= (ExportProgressInformation) ProgressInformationCache.getInstance().get(key);
		if (progressInformation == null) {
			progressInformation= new ExportProgressInformation();
			progressInformation.setProcessing(false);
			ProgressInformationCache.getInstance().put(key, progressInformation);
		}

		com.valbenia.addon.adix.common.ajax.ProgressInformationCache.Key currentPiKey = com.valbenia.addon.adix.common.ajax.ProgressInformationCache.getInstance().getCurrentKey(serviceContext.getSession().getUserReference());
		// The back page is set to UNKNOWN on every load, whatever page the request came from.
		contextState.setBackPage(PageType.UNKNOWN);
		contextState.setCurrentKey(currentPiKey);

		com.valbenia.addon.adix.common.ajax.ProgressInformationCache.Key currentKey = contextState.getCurrentKey();
		if (currentKey != null) {
			com.valbenia.addon.adix.common.ajax.ProgressType progressType = currentKey.getProgressType();
			// Simulation and upload-file entries are dropped from the common cache. For any other
			// progress type, the cached object is cast to AdixProgressInformation and observed.
			if (progressType.isProgresSimulation() || progressType.isProgresUploadFile()) {
				com.valbenia.addon.adix.common.ajax.ProgressInformationCache.getInstance().remove(currentKey);
			}
			else  {
				AdixProgressInformation observerProgressInformation = (AdixProgressInformation) com.valbenia.addon.adix.common.ajax.ProgressInformationCache.getInstance().get(currentKey);
				contextState.setProgressObserver(observerProgressInformation);
			}
		}

		// An unknown current page is rejected only after the progress entries above have been
		// created, removed or attached.
		if(contextState.getCurrentPage().isUnknown())
			throw new DataExchangeException(AdixErrorMessages.get_InvalidRequest());
		
		Repository repository = serviceContext.getCurrentHome().getRepository();
		MigrationUtils.getInstance().processLastUpdateTimeField(repository,session);
		
		return contextState;
	}

	@Override
	protected ExportExcelUIFactory getUIFactory(ExportExcelContextState contextState) throws DataExchangeException {
		return new ExportExcelUIFactory();
	}

	@Override
	protected BaseService<ExportExcelContextState> getService(ExportExcelContextState contextState) throws DataExchangeException {
		// The service is created per request, with this controller passed as its callback, and
		// BaseController decides whether to start it.
		return new ExportExcelService(contextState, this);
	}
}
