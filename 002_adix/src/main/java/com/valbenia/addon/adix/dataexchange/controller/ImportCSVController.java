/*
 * Loads the request state for the CSV import pages and supplies their UI factory and service. Only
 * on the import-waiting-process action does it record the next page as the progress type. On that
 * action it also makes sure the session's progress cache holds an ImportProgressInformation, so
 * later progress queries find an entry not yet marked as processing.
 */
package com.valbenia.addon.adix.dataexchange.controller;

import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.dataexchange.dto.ImportCSVContextState;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.imports.ImportCSVService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.ImportCSVUIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

public final class ImportCSVController extends BaseController<ImportCSVContextState , ImportCSVUIFactory>
{
    
    @Override    
    protected ImportCSVContextState loadValues(HttpServletRequest request) throws DataExchangeException
    {
        ImportCSVContextState contextState = new ImportCSVContextState(request);
        // On any other page action the state is returned as the constructor built it.
        if (contextState.getPageAction().isImportWaitingProcess())
        {
            // The next page comes from the plain request parameter "nextAction" and is parsed as a
            // PageType.
            PageType nextPage = PageType.parse(request.getParameter("nextAction"));
            contextState.setProgressType(nextPage);
            final Session session = contextState.getServiceContext().getSession();
        	final ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.parse(contextState.getPageAction()));
        	// The key combines the session with the progress type derived from the page action;
        	// the cast expects any entry under that key to be an ImportProgressInformation.
        	ImportProgressInformation progressInformation = (ImportProgressInformation) ProgressInformationCache.getInstance().get(key);
			// Initialize
			if (progressInformation == null)
			{
				progressInformation = new ImportProgressInformation();
				// A fresh entry starts as not processing, so it can be told apart from an import
				// that is already running.
				progressInformation.setProcessing(false);
				ProgressInformationCache.getInstance().put(key, progressInformation);
			}
        }
        return contextState;
    }
    
    @Override
    protected boolean validateAction(final String action)
    {
    	// Only the exact string "importWaitingProcess" is accepted; every other action, including
    	// null, gives false.
    	return "importWaitingProcess".equals(action); 
    }

    @Override
    protected ImportCSVUIFactory getUIFactory(ImportCSVContextState contextState) throws DataExchangeException
    {        
        return new ImportCSVUIFactory();
    }

    @Override
    protected BaseService<ImportCSVContextState> getService(ImportCSVContextState contextState) throws DataExchangeException
    {
    	// A new service is built on each call, bound to this state and controller.
    	return new ImportCSVService(contextState, this);
    }
    
}
