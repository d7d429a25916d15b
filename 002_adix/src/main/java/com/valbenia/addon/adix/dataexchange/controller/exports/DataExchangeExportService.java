/*
 * Base for export service pages, which registers a download token for the request when constructed
 * so that the download servlet can check it later. execute renders the body of the UI that the
 * subclass builds in getUISpec, after making sure the session has a progress cache entry for the
 * current page action. Errors while building the UI remove that entry, add a user message to the
 * service context, log it and render nothing. getController picks the XML export controller from
 * the service name.
 */
package com.valbenia.addon.adix.dataexchange.controller.exports;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeDefaultService;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController;
import com.valbenia.addon.adix.dataexchange.controller.exports.exportxml.DataExchangeExportXMLController;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.security.TokenProvider;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeExportType;
import com.valbenia.service.ServiceContext;

import javax.servlet.http.HttpServletRequest;

/**
 * All data export features extend this common service.
 *
 */
public abstract class DataExchangeExportService extends DataExchangeDefaultService{

	protected final String tokenId;
	/**
	 * @param action Page action.
	 */
	public DataExchangeExportService(HttpServletRequest request, DataExchangePageAction action) {
		super(request, action);
		
		// The token is stored at construction, before execute renders anything, so it exists by
		// the time a download link is followed.
		this.tokenId = TokenProvider.getProvider().setToken(request);
	}

	@Override
	protected final void execute() throws DataExchangeException{
		DataExchangeBaseUI ui = getUI();
		
		// A null UI means getUI has already reported the error, so the body is left empty.
		if(ui ==null){
			return;
		}
		
		ui.printBody();
	}
	
	/**
	 * Get UI according to the action invoked.
	 * @return UI for the export.
	 */
	private DataExchangeBaseUI getUI(){
		ServiceContext sContext= getServiceContext();
		DataExchangePageAction action = getPageAction();
		
		ProgressInformationCache cacheInstance = ProgressInformationCache.getInstance();
		
		// The cache key type comes from the page action, so different actions can map to different
		// entries for the same session.
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(sContext.getSession(), ProgressType.parse(action));
		
		try{
			
			ExportProgressInformation pi = (ExportProgressInformation) cacheInstance.get(key);
			
			// The entry is created and cached when absent, so getUISpec always receives a non-null
			// progress object.
			if(pi == null){
				
				pi = new ExportProgressInformation();
				
				cacheInstance.put(key, pi);
			}
			
			return getUISpec(pi,action);
		}catch(DataExchangeException ex){
			// Dropping the entry on failure makes the next request start from a fresh progress
			// object instead of a half-built one.
			cacheInstance.remove(key);
			sContext.addMessage(ex.getUserMessage());
			AdixLogger.getLoggingCategory().error(ex.getUserMessage());
		}catch(Exception ex){
			cacheInstance.remove(key);
			sContext.addMessage(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
		
		return null;
	}
	
	@Override
    protected final DataExchangeServiceController getController() throws DataExchangeException {
		String serviceName =getServiceContext().getServiceKey().getServiceName();
		// The export type is parsed from the service name, so both XML export services share one
		// controller and any other name throws.
		DataExchangeExportType exportType = DataExchangeExportType.parse(serviceName);
		
		if(exportType.isExportDefaultXML() || exportType.isExportXML()){
			return new DataExchangeExportXMLController(getServiceContext());
		}
		
		throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
	}
	
	/**
	 * Must implement in child class to initialise UI specification.
	 * @param progressInfo Progress information.
	 * @param action Current page action.
	 * @return DataExchangeBaseUI The UI.
	 * @throws DataExchangeException Thrown if error occurs.
	 */
	public abstract DataExchangeBaseUI getUISpec(
			ExportProgressInformation progressInfo, DataExchangePageAction action) throws DataExchangeException;
}
