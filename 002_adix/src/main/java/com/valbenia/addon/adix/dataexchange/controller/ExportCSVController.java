/*
 * Builds the context state for CSV export pages, after which BaseController renders them with
 * ExportCSVUIFactory and starts an ExportCSVService. loadValues first makes sure the session has
 * an export progress entry. It then attaches the user's current progress key and, depending on
 * that key's progress type, removes the entry or keeps it as an observer. Two different
 * ProgressInformationCache classes are in use: the data exchange one is imported, and the common
 * ajax one is always written fully qualified.
 */
package com.valbenia.addon.adix.dataexchange.controller;

import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.dataexchange.dto.ExportCSVContextState;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.exports.ExportCSVService;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.ExportCSVUIFactory;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.instance.Repository;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

public final class ExportCSVController extends BaseController<ExportCSVContextState, ExportCSVUIFactory> {

	@Override
	protected ExportCSVContextState loadValues(HttpServletRequest request) throws DataExchangeException {

		ExportCSVContextState contextState = new ExportCSVContextState(request);
		ServiceContext serviceContext = contextState.getServiceContext();
		final Session session = serviceContext.getSession();

		// The entry is keyed by session and the fixed EXPORT_CSV type, so there is one per
		// session. On the first visit it is created with processing set to false, so later lookups
		// under this key find an idle entry instead of null.
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.EXPORT_CSV);
		ExportProgressInformation progressInformation= (ExportProgressInformation) ProgressInformationCache.getInstance().get(key);
		if (progressInformation == null) {
			progressInformation= new ExportProgressInformation();
			progressInformation.setProcessing(false);
			ProgressInformationCache.getInstance().put(key, progressInformation);
		}

		// The current key comes from the common cache and is looked up by user reference. It can
		// be null, in which case no observer is set.
		com.valbenia.addon.adix.common.ajax.ProgressInformationCache.Key currentPiKey = com.valbenia.addon.adix.common.ajax.ProgressInformationCache.getInstance().getCurrentKey(serviceContext.getSession().getUserReference());
		contextState.setCurrentKey(currentPiKey);

		com.valbenia.addon.adix.common.ajax.ProgressInformationCache.Key currentKey = contextState.getCurrentKey();
		if (currentKey != null) {
			com.valbenia.addon.adix.common.ajax.ProgressType progressType = currentKey.getProgressType();
			// Simulation and upload-file progress entries are removed from the common cache
			// instead of being observed. Any other type's entry becomes the context state's
			// progress observer.
			if (progressType.isProgresSimulation() || progressType.isProgresUploadFile()) {
				com.valbenia.addon.adix.common.ajax.ProgressInformationCache.getInstance().remove(currentKey);
			}
			else {
				AdixProgressInformation observerProgressInformation = (AdixProgressInformation) com.valbenia.addon.adix.common.ajax.ProgressInformationCache.getInstance().get(currentKey);
				contextState.setProgressObserver(observerProgressInformation);
			}
		}

		// This check runs only after the progress bookkeeping above, so an unknown page still
		// creates the session entry and may remove a simulation or upload entry before it throws.
		if(contextState.getCurrentPage().isUnknown()){
			throw new DataExchangeException(AdixErrorMessages.get_InvalidRequest());
		}
		
		Repository repository = serviceContext.getCurrentHome().getRepository();
		MigrationUtils.getInstance().processLastUpdateTimeField(repository,session);
		
		return contextState;
	}

	@Override
	protected ExportCSVUIFactory getUIFactory(ExportCSVContextState contextState) throws DataExchangeException {
		// A new UI factory is created on each request.
		return new ExportCSVUIFactory();
	}

	@Override
	protected BaseService<ExportCSVContextState> getService(ExportCSVContextState contextState) throws DataExchangeException {
		// A new service is built per request, bound to this context state, with the controller as
		// its callback.
		return new ExportCSVService(contextState, this);
	}

}
