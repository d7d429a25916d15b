/*
 * Routes every GET and POST for the add-on to one handler, which turns the "action" request
 * parameter into a PageType and renders the export or import page for it. Before routing, the
 * handler looks up the user's entry in the shared ProgressInformationCache singleton and decides
 * whether to drop or reuse it. The export entry pages go through callExportPage and
 * callWaitingPage, and the import entry pages go through callImportPage. These helpers show a
 * running job's waiting page, warn about a job of another kind, or open a fresh configuration or
 * file-selection page. Any failure removes the user's cache entry, logs the error, adds a message
 * to the context and, when a back page was set, redirects there.
 */
package com.valbenia.addon.adix.common;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonActivation;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.common.ajax.AbstractProgressInformation;
import com.valbenia.addon.adix.common.ajax.ExportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ImportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.dto.AdixExportContextState;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.dataexchange.ui.UIExportWaitingPage;
import com.valbenia.addon.adix.dataexchange.ui.WaitingImportProcessUI;
import com.valbenia.addon.adix.dataexchange.ui.factory.FileUploadHelper;
import com.valbenia.addon.adix.exports.ui.UIExportConfiguration;
import com.valbenia.addon.adix.exports.ui.UIExportMultipleTablesConfiguration;
import com.valbenia.addon.adix.exports.ui.UIExportResult;
import com.valbenia.addon.adix.exports.ui.UIExportSingleTableConfiguration;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.ui.ImportBaseUI;
import com.valbenia.addon.adix.imports.ui.ConfigurationUI;
import com.valbenia.addon.adix.imports.ui.FileSelectionMultiUI;
import com.valbenia.addon.adix.imports.ui.FileSelectionUI;
import com.valbenia.addon.adix.imports.ui.MappingColumnMultiUI;
import com.valbenia.addon.adix.imports.ui.MappingColumnUI;
import com.valbenia.addon.adix.imports.ui.MappingTableUI;
import com.valbenia.addon.adix.imports.ui.ResultMultiUI;
import com.valbenia.addon.adix.imports.ui.ResultUI;
import com.valbenia.addon.adix.imports.ui.SimulationMultiUI;
import com.valbenia.addon.adix.imports.ui.SimulationUI;
import com.valbenia.addon.adix.imports.ui.WaitingFileUploadUI;
import com.valbenia.interactions.SessionInteraction;
import com.valbenia.service.OperationException;
import com.valbenia.service.ServiceContext;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/*
 * The Services Dispatcher servlet verifies licence validity then displays
 * the appropriate user interface.
 * 
 */
public final class  ServicesDispatcher 
extends HttpServlet 
{
	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doGet(
		HttpServletRequest req, 
		HttpServletResponse resp) 
	throws ServletException, IOException 
	{
        // The response is not passed on; all routing and rendering are driven from the request
        // alone.
        handleRequest(req);
	}
	
	/* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected void doPost(
		HttpServletRequest request, 
		HttpServletResponse resp) 
	throws ServletException, IOException 
	{
        handleRequest(request);
    }

	/**
	 * Steps run in a fixed order: licence check, closing of an open session interaction, parsing
	 * of the action, filtering of the cached progress, and then a chain of page tests where the
	 * first match renders and returns.
	 */
	private void handleRequest(HttpServletRequest request) throws ServletException, IOException
	{
		ServiceContext sContext = ServiceContext.getServiceContext(request);
		
        AddonActivation activation = AddonActivation.getActivation(sContext);
        // A disabled activation only adds an error message to the context, and the request is
        // still routed below.
        if(activation.isDisabled())
        {
            sContext.addMessage(AdixErrorMessages.get_Addon_InvalidLicenceKey());            
        }
		
        // Interaction Factory management
        SessionInteraction interaction = sContext.getSession().getInteraction(true);
        // getInteraction(true) is asked for the session interaction, and one that is not yet
        // complete is completed with a null result before any page is built.
        if (interaction != null && !interaction.isComplete())
        {
            interaction.complete(null);
        }
                
        // backPage starts as UNKNOWN, and each export branch sets it before doing work, so the
        // catch blocks know where to redirect; import branches leave it UNKNOWN and so are never
        // redirected.
        PageType currentPage = PageType.parse(request.getParameter("action"));
        PageType backPage = PageType.UNKNOWN;        
        
        // key for get data in cache
        ProgressInformationCache.Key currentKey= ProgressInformationCache.getInstance().getCurrentKey(sContext.getSession().getUserReference());
        
        // Check the cache's existence
        AbstractProgressInformation currentProgressInformation = null;
        // Filter example: a simulation key with the single-table simulation page is loaded; a
        // simulation key with any other page is removed; an upload-file key is always removed; an
        // import or export key is loaded.
        if (currentKey != null)
        {
        	// Simulation and upload-file progress is discarded, except simulation progress requested
        	// by the single-table simulation page; any other progress is reused
        	if ((currentKey.getProgressType().isProgresSimulation() && !currentPage.isImportSingleTableSimulation())
        			|| currentKey.getProgressType().isProgresUploadFile())
        	{
        		// currentKey stays non-null after removal while currentProgressInformation stays
        		// null, which is why later branches test both.
        		ProgressInformationCache.getInstance().remove(currentKey);
        	}
        	else
        	{
        		currentProgressInformation = ProgressInformationCache.getInstance().get(currentKey);
        	}
        }
        
        try
        {
            // Raised before backPage is set, so an unknown action only logs and adds a message,
            // with no redirect.
            if (currentPage.isUnknown()) throw new AdixException(AdixErrorMessages.get_InvalidRequest());
            
            // The matching waiting page type is passed along so that an export of the same kind
            // already in progress shows its waiting page instead of a new configuration.
            if (currentPage.isExportCSV())
            {
            	backPage = PageType.EXPORT_CSV;
            	callExportPage(request, currentPage, PageType.EXPORT_CSV_WAITING, currentKey, currentProgressInformation);
            	return;          
            }
            if (currentPage.isExportExcelSingleTable())
            {
            	backPage = PageType.EXPORT_EXCEL_SINGLE_TABLE;
            	callExportPage(request, currentPage, PageType.EXPORT_EXCEL_SINGLE_TABLE_WAITING, currentKey, currentProgressInformation);
            	return;          
            }
            if (currentPage.isExportExcelMultipleTables())
            {
                backPage = PageType.EXPORT_EXCEL_MULTIPLE_TABLES;
                callExportPage(request, currentPage, PageType.EXPORT_EXCEL_MULTIPLE_TABLES_WAITING, currentKey, currentProgressInformation);
                return;          
            }
            
            // For waiting pages the back page is the configuration page, but a failure switches it
            // to the result page before rethrowing, so the outer catch redirects to the result.
            if (currentPage.isExportCSVWaiting())
            {
            	backPage = PageType.EXPORT_CSV;
            	try
            	{
            		callWaitingPage(request, currentPage, currentProgressInformation);
            		return;
            	}
            	catch(Exception ex)
            	{
            		backPage = PageType.EXPORT_CSV_RESULT;
            		throw ex;
            	}
            }
            if (currentPage.isExportExcelSingleTableWaiting())
            {
            	backPage = PageType.EXPORT_EXCEL_SINGLE_TABLE;
            	try
            	{
            		callWaitingPage(request, currentPage, currentProgressInformation);
            		return;
            	}
            	catch(Exception ex)
            	{
            		backPage = PageType.EXPORT_EXCEL_SINGLE_TABLE_RESULT;
            		throw ex;
            	}
            }
            if (currentPage.isExportExcelMultipleTablesWaiting())
            {
                backPage = PageType.EXPORT_EXCEL_MULTIPLE_TABLES;
                try
                {
                    callWaitingPage(request, currentPage, currentProgressInformation);
                    return;
                }
                catch(Exception ex)
                {
                    backPage = PageType.EXPORT_EXCEL_MULTIPLE_TABLES_RESULT;
                    throw ex;
                }
            }
             
            // Result pages get a context state carrying this page type and the current cache key,
            // and a failure sends the user back to the matching configuration page.
            if (currentPage.isExportCSVResult())
            {
            	backPage = PageType.EXPORT_CSV;
            	UIExportResult result = new UIExportResult(getExportContextState(request, currentPage, currentKey));
        		result.callPage(request);
        		return;
            }    
            if (currentPage.isExportExcelSingleTableResult())
            {
            	backPage = PageType.EXPORT_EXCEL_SINGLE_TABLE;
            	UIExportResult result = new UIExportResult(getExportContextState(request, currentPage, currentKey));
            	result.callPage(request);
            	return;
            }
            if (currentPage.isExportExcelMultipleTablesResult())
            {
            	backPage = PageType.EXPORT_EXCEL_MULTIPLE_TABLES;
            	UIExportResult result = new UIExportResult(getExportContextState(request, currentPage, currentKey));
            	result.callPage(request);
            	return;
            }    

            if (currentPage.isImportCSV())
            {
                callImportPage(request, ImportType.CSV, currentKey, currentProgressInformation);
                return;
            }
            
            if (currentPage.isImportExcelSingleTable())
            {
                callImportPage(request, ImportType.EXCEL_FOR_SINGLE_TABLE, currentKey, currentProgressInformation);
                return;
            }
            
            // The mapping, configuration, mapping-table and waiting-process pages call
            // removeProgressUploadFile before rendering; the multi-table mapping-column and
            // simulation pages do not.
            if (currentPage.isImportSingleTableMapping())
            {
            	UIHelper.removeProgressUploadFile(currentKey);
            	ImportBaseUI ui = new MappingColumnUI(new AdixImportContextState(request));
				ui.callPage(request);
            	return;
            }
            
            // This is the only page for which simulation progress survives the filter above, so
            // the cached progress is printed once as a message and then removed, leaving the next
            // request without it.
            if (currentPage.isImportSingleTableSimulation())
            {  
          	     // Cache (update information for the progress bar) 
			    if (currentKey != null && currentKey.getProgressType().isProgresSimulation())
    			{
    			    UIHelper.printProgressMessage(currentProgressInformation, sContext);
    			    ProgressInformationCache.getInstance().remove(currentKey);
    			}
    			SimulationUI ui = new SimulationUI(new AdixImportContextState(request));
            	ui.callPage(request);
                return;
            }
            
            // When an import progress is cached, only the body is printed from that progress;
            // otherwise any remaining entry is removed and the full result page is called.
            if (currentPage.isImportSingleTableResult())
            {
            	ResultUI ui = new ResultUI(new AdixImportContextState(request));
            	if (currentKey != null && currentKey.getProgressType().isProgresImport() && currentProgressInformation != null)
            	{
            		ui.initialize(currentProgressInformation);
                	ui.printBody(request);
            		return;
            	} 
            	
            	// remove the cache
            	ProgressInformationCache.getInstance().remove(currentKey);            	
            	ui.callPage(request);
            	return;
            }
            
            if (currentPage.isImportExcelMultipleTables())
            {
                callImportPage(request, ImportType.EXCEL_FOR_MULTIPLE_TABLES, currentKey, currentProgressInformation);
                return;
            }
            
            // The waiting page is rendered first, and the upload then runs with the import
            // controller that page holds.
            if (currentPage.isImportWaitingUpload())
            {
        	    // No need to fill the progress information's object for this page
        	    final AdixImportContextState importContextState = new AdixImportContextState(request);
        	    WaitingFileUploadUI ui = new WaitingFileUploadUI(importContextState);
			    ui.callPage(request);
				// If an import or simulation is already tracked for this user, the page is shown
				// but no new upload is started.
				if (currentProgressInformation != null 
				        && currentKey != null 
				        && (currentKey.getProgressType().isProgresImport() || currentKey.getProgressType().isProgresSimulation()))
				{
				    return;
				}
				new FileUploadHelper().doUpload(importContextState, ui.getImportController());
				return;
            }
            
            if (currentPage.isImportConfiguration())
            {
            	UIHelper.removeProgressUploadFile(currentKey);
            	ImportBaseUI ui = new ConfigurationUI(new AdixImportContextState(request));
				ui.callPage(request);
            	return;
            }
            
            if (currentPage.isImportExcelMultipleMappingTable())
            {
            	UIHelper.removeProgressUploadFile(currentKey);
            	ImportBaseUI ui = new MappingTableUI(new AdixImportContextState(request));
				ui.callPage(request);
            	return;
            }
            
            if (currentPage.isImportExcelMultipleMappingColumn())
            {
            	ImportBaseUI ui = new MappingColumnMultiUI(request, new AdixImportContextState(request));
				ui.callPage(request);
            	return;
            }
            if (currentPage.isImportExcelMultipleTablesSimulation())
            {
            	// Remove the cache for simulation step
            	if (currentKey != null && currentKey.getProgressType().isProgresSimulation())
    			{
    			    ProgressInformationCache.getInstance().remove(currentKey);
    			}
            	ImportBaseUI ui = new SimulationMultiUI(request, new AdixImportContextState(request));
				ui.callPage(request);
            	return;
            }
            
 
            // With import or simulation progress cached, only the body is reprinted; otherwise the
            // full page is called and then progress tracking for the import is created, in that
            // order.
            if (currentPage.isImportWaitingProcess())
            {
                UIHelper.removeProgressUploadFile(currentKey);
             	// No need to fill the progress information's object for this page
             	WaitingImportProcessUI ui = new WaitingImportProcessUI(new AdixImportContextState(request));
     			if (currentProgressInformation != null 
     			        && currentKey != null 
     			        && (currentKey.getProgressType().isProgresImport() || currentKey.getProgressType().isProgresSimulation()))
				{
     				ui.printBody(request);
     				return;
				}		
 				ui.callPage(request);
 				ui.createProgressInformationForImport();
                return;
            }
            // This follows the same rule as the single-table result: cached import progress gives
            // a body-only print, and anything else clears the cache and renders the full page.
            if (currentPage.isImportExcelMultipleTablesResult())
            {
            	ResultMultiUI ui = new ResultMultiUI(request, new AdixImportContextState(request));
            	if (currentKey != null && currentKey.getProgressType().isProgresImport() && currentProgressInformation != null)
            	{
            		ui.initialize(currentProgressInformation);
                	ui.printBody(request);
            		return;
            	}
            	// remove the cache
            	ProgressInformationCache.getInstance().remove(currentKey);            	
            	ui.callPage(request);
            	return;
            }
        }
        catch(AdixException ex)
        {
        	// The user's progress entry is dropped on every handled error, so the next request
        	// starts without stale progress.
        	ProgressInformationCache.getInstance().remove(currentKey);
        	AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
        	// A message is added only when it has an internal id that differs from the
        	// existing-preference-name message's id; that message is logged but not shown.
        	if (ex.getUserMessage() != null 
        			&& ex.getUserMessage().getInternalId() != null 
        			&& !ex.getUserMessage().getInternalId().equals(AdixErrorMessages.get_Import_ExistedPreferenceName(null).getInternalId())) 
        		sContext.addMessage(ex.getUserMessage());
        	if (!backPage.isUnknown()) UIHelper.redirect(sContext, backPage);
        	return;
        }
        catch(Exception ex)
        {
        	// Any other exception is wrapped in the generic unexpected-error message, which is
        	// both logged and added to the context.
        	ProgressInformationCache.getInstance().remove(currentKey);
        	AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
        	sContext.addMessage(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        	if (!backPage.isUnknown()) UIHelper.redirect(sContext, backPage);
            return;
        }
	}
    
    /**
     * With cached progress, an import in progress gives only a warning and renders nothing else.
     * An export of the same type reprints its waiting page, an export of another type gives a
     * warning, and any other progress type is removed and rejected as an invalid action. Without
     * progress, a configuration page is opened.
     */
    private void callExportPage(
		HttpServletRequest request,
		PageType configPageType, 
		PageType waitingPageType,
		ProgressInformationCache.Key currentKey,
		AbstractProgressInformation currentProgressInformation) throws AdixException
	{
    	ServiceContext sContext = ServiceContext.getServiceContext(request);
    	if (currentKey != null && currentProgressInformation != null)
    	{
    		if (currentKey.getProgressType().isProgresImport())
        	{
        		UserMessage userMessage = UIHelper.getImportProgressMessage(currentProgressInformation, sContext.getLocale());
       			if (userMessage != null) 
       			{
       				userMessage.setSeverity(Severity.WARNING);
       				sContext.addMessage(userMessage);
       			}
        	}
        	else if (currentKey.getProgressType().isProgresExport())
			{
        		UserMessage userMessage = UIHelper.getExportProgressMessage(currentProgressInformation, sContext.getLocale());
				// Matching relies on the export type's value equalling the configuration
				// PageType's toString(), for example an export started from EXPORT_CSV matching a
				// later EXPORT_CSV request.
				if (((ExportProgressInformationSpec)currentProgressInformation.getProgressInfoSpec()).getExportType().getValue().equals(configPageType.toString()))
				{
					UIExportWaitingPage waitingPage = new UIExportWaitingPage(getExportContextState(request, waitingPageType, currentKey));
					waitingPage.printBody(request);
				}
				else if (userMessage != null)
				{
       				userMessage.setSeverity(Severity.WARNING);
       				sContext.addMessage(userMessage);
				}
			}
			else
			{
				ProgressInformationCache.getInstance().remove(currentKey);
				throw new AdixException(AdixErrorMessages.get_InvalidAction());
			}
    	}
    	else
    	{
    		// There may be a key without progress information, so the key is removed before a new
    		// configuration is started.
    		if (currentKey != null) ProgressInformationCache.getInstance().remove(currentKey);
    		UIExportConfiguration configPage = null;
    		// Only the multiple-tables Excel export gets the multiple-tables configuration, while
    		// CSV and single-table Excel both use the single-table configuration.
    		if (configPageType.isExportExcelMultipleTables())
    		    configPage = new UIExportMultipleTablesConfiguration(getExportContextState(request, configPageType, currentKey));
    		else
    	        configPage = new UIExportSingleTableConfiguration(getExportContextState(request, configPageType, currentKey));
    		configPage.callPage(request);           
    	}
	}
    
	/**
	 * With no progress yet, the full waiting page is called and then progress tracking for the
	 * export is created. With existing progress, only the body is reprinted. Both paths build the
	 * state with a null cache key.
	 */
	private void callWaitingPage(
		HttpServletRequest request, 
		PageType currentPage,
		AbstractProgressInformation progressInformation) 
	throws AdixException, OperationException
	{
		if (progressInformation == null)
		{    		  
			UIExportWaitingPage waitingPage = new UIExportWaitingPage(getExportContextState(request, currentPage, null));
    		waitingPage.callPage(request);
    		waitingPage.createProgressInformationForExport();
		}
		else
		{
			UIExportWaitingPage waitingPage = new UIExportWaitingPage(getExportContextState(request, currentPage, null));
			waitingPage.printBody(request);
		}
	}

	/**
	 * The state of an export page: built from the request, with the page and the cache key.
	 */
	private static AdixExportContextState getExportContextState(
		HttpServletRequest request,
		PageType pageType,
		ProgressInformationCache.Key key)
	{
		// Each call builds a new state from the request, so the page type and key set here apply
		// only to the page that receives it.
		final AdixExportContextState exportContextState = new AdixExportContextState(request);
		exportContextState.setCurrentPageType(pageType);
		exportContextState.setKey(key);
		return exportContextState;
	}

	/**
	 * The action is appended as given, so it must be a value PageType.parse recognizes for the
	 * dispatcher to route it.
	 */
	public static String getURLForAction(String action) 
    {
        return "/services-dispatcher" + "?action=" + action;
    }
	
    /**
     * This mirrors callExportPage for imports. An export in progress only adds a warning, an
     * import of the same ImportType value reprints the waiting-process body, and an import of
     * another type adds a warning. Any other progress type is removed and rejected. Without
     * progress, a file-selection page is opened.
     */
    private void callImportPage(
        HttpServletRequest request,
        ImportType importType,
        ProgressInformationCache.Key currentKey,
        AbstractProgressInformation currentProgressInformation) throws AdixException
    {
        ServiceContext sContext = ServiceContext.getServiceContext(request);
        if (currentKey != null && currentProgressInformation != null)
        {
            if (currentKey.getProgressType().isProgresExport())
            {
                UserMessage userMessage = UIHelper.getExportProgressMessage(currentProgressInformation, sContext.getLocale());
                if (userMessage != null) 
                {
                    userMessage.setSeverity(Severity.WARNING);
                    sContext.addMessage(userMessage);
                }
            }
            else if (currentKey.getProgressType().isProgresImport())
            {
                UserMessage userMessage = UIHelper.getImportProgressMessage(currentProgressInformation, sContext.getLocale());
                // The import type recorded in the cached progress is compared by value with the
                // requested one, for example CSV against CSV.
                if (((ImportProgressInformationSpec)currentProgressInformation.getProgressInfoSpec()).getImportType().getValue().equals(importType.getValue()))
                {
                    WaitingImportProcessUI ui = new WaitingImportProcessUI(new AdixImportContextState(request));
                    ui.printBody(request);
                }
                else if (userMessage != null)
                {
                       userMessage.setSeverity(Severity.WARNING);
                       sContext.addMessage(userMessage);
                }
            }
            else
            {
                ProgressInformationCache.getInstance().remove(currentKey);
                throw new AdixException(AdixErrorMessages.get_InvalidAction());
            }
        }
        else
        {
            // There may be a current key without progress information
            if (currentKey != null) ProgressInformationCache.getInstance().remove(currentKey);
            // The import type is stored in the new state before the page is chosen;
            // multiple-tables Excel gets the multi-file selection page, and CSV and single-table
            // Excel get the single one.
            ImportBaseUI ui = null;
            final AdixImportContextState importContextState = new AdixImportContextState(request);
            importContextState.setImportType(importType);
            if (importType.isExcelForMultipleTables())
            {
                ui = new FileSelectionMultiUI(importContextState);
            }
            else
            {
                ui = new FileSelectionUI(importContextState);
            }
            ui.callPage(request);           
        }
    }  
}
