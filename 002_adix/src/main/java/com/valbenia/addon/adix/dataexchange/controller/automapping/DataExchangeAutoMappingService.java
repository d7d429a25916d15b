/*
 * Sends an automapping page request to the UI that renders it, and on a wait request starts the
 * background run once for each session and progress type. The spec built from the request's source
 * and target application parameters is given the current dataset and session through a data access
 * spec. That spec is attached to a new progress information, which is stored in the cache before
 * startProcess is called. Later wait requests find that cached entry and show either the waiting
 * page or, once it reports stopped, the result page.
 */
package com.valbenia.addon.adix.dataexchange.controller.automapping;

import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeDefaultService;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.AutoMappingProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.automapping.AutoDataMappingUI;
import com.valbenia.addon.adix.dataexchange.ui.automapping.AutoDataMappingWait;
import com.valbenia.addon.adix.dataexchange.ui.automapping.AutoMappingResultUI;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ServiceContext;

import javax.servlet.http.HttpServletRequest;

/**
 * Data Exchange service to process auto mapping of applications
 */
final public class DataExchangeAutoMappingService extends DataExchangeDefaultService 
{
    /** Auto mapping specification */
    final private AutoMappingSpec autoMappingSpec;
    
    /**
     * Constructor
     * @param request the HTTP Servlet Request
     * @param action the page action
     */
    public DataExchangeAutoMappingService(HttpServletRequest request, DataExchangePageAction action) 
    {
        super(request, action);
        // The spec reads the sourceApplication and targetApplication request parameters here, but
        // it is only used when a wait action launches a run.
        this.autoMappingSpec = new AutoMappingSpec(request);
    }

    @Override
    protected void execute() throws DataExchangeException
    {
        DataExchangeBaseUI ui = getUI();
        if (ui == null) 
        {
            return;
        }
        ui.printBody();
    }

    /**
     * This method is to distribute the connection to expected UI page by different page action<br/>
     * 
     * @return The display of expected UI
     * @see DataExchangePageAction#isAutoMappingService()
     * @see AutoDataMappingUI
     * @see DataExchangePageAction#isAutoMappingWait()
     * @see AutoDataMappingWait
     * @see DataExchangePageAction#isAutoMappingResult()
     * @see AutoMappingResultUI
     */
    private DataExchangeBaseUI getUI()
    {
        ServiceContext sContext = getServiceContext();
        DataExchangePageAction action = getPageAction();
        // The checks run in a fixed order (service page, then result, then wait), so an action
        // that satisfies several of them gets the first match.
        if (action.isAutoMappingService())
        {
            return new AutoDataMappingUI(sContext);
        }
        
        if (action.isAutoMappingResult())
        {
            return new AutoMappingResultUI(sContext);
        }
        
        // This action is to wait for the process finished and shows the progress bar
        if (action.isAutoMappingWait())
        {
            ProgressInformationCache.Key key = ProgressInformationCache.getKey(sContext.getSession(), ProgressType.parse(action));
            // When the cache reports this key as launched, the waiting page is returned without
            // reading the stored progress entry.
            if (ProgressInformationCache.isLaunched(key))
            {
                return new AutoDataMappingWait(sContext);
            }
            
            DataExchangeProgressInformation pi 
                = (DataExchangeProgressInformation)ProgressInformationCache.getInstance().get(key);
            
            // No cached entry for this session and progress type means no run has begun; the entry
            // is stored before startProcess, so a following wait request finds it and does not
            // launch a second run.
            if (pi == null) {
                pi = new AutoMappingProgressInformation();
                DataExchangeDataAccessSpec dataAccessSpec = new DataExchangeDataAccessSpec(sContext.getCurrentAdaptation(), sContext.getSession());
                // The data access spec carries the current adaptation, which AutoMappingProcedure
                // later reads as its dataset, so it must be set before the spec goes to the
                // progress information.
                this.autoMappingSpec.setDataAccessSpec(dataAccessSpec);
                pi.setDataExchangeSpec(this.autoMappingSpec);
                ProgressInformationCache.getInstance().put(key, pi);

                startProcess();
                return new AutoDataMappingWait(sContext);
            }
            
            // Once the stored progress reports stop, the result page replaces the waiting page.
            if (pi.isStop()) {
                return new AutoMappingResultUI(sContext);
            }
            return new AutoDataMappingWait(sContext);
        }
        
        // Any action other than the three automapping ones returns null, and execute then prints
        // nothing.
        return null;
    }
    
    @Override
    protected DataExchangeServiceController getController() throws DataExchangeException 
    {
        return new AutoMappingController(getServiceContext());
    }

}
