/*
 * Serves the pages of the data model and data mapping deletion, with each request picking a page
 * from its page action and printing it. Requests share one progress object per session, held in a
 * cache under the deletion progress type. The deletion action starts the run once and shows the
 * waiting page. The waiting action keeps showing that page until the progress object reports a
 * stop, and the result action shows the outcome. The controller that performs the deletion is
 * supplied through getController.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems.deletiondatamapping;

import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeDefaultService;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.deletiondatamapping.DeletionDataMappingResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.deletiondatamapping.DeletionDataMappingWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeSpec;

import javax.servlet.http.HttpServletRequest;

/** Service to manage the deletion of the data model */
public final class DeletionDataMappingService extends DataExchangeDefaultService
{
    
    /***
     * Constructor
     *
     * @param request
     * @param pageAction
     */
    public DeletionDataMappingService(final HttpServletRequest request,
            final DataExchangePageAction pageAction)
    {
        super(request, pageAction);
    }
    
    
    @Override
    protected void execute() throws DataExchangeException
    {
        final DataExchangeBaseUI ui = getUI();
        // An action this service does not handle yields no page, so nothing is printed.
        if (ui == null)
        {
            return;
        }
        ui.printBody();
    }
    
    
    @Override
    protected DataExchangeServiceController getController() throws DataExchangeException
    {
        return new DeletionDataMappingController(getServiceContext());
    }
    
    
    private DataExchangeBaseUI getUI() throws DataExchangeException
    {
        final DataExchangePageAction action = this.getPageAction();
        final ProgressInformationCache.Key key =
                ProgressInformationCache.getKey(this.getServiceContext().getSession(),
                        ProgressType.DELETION_DATA_MAPPING);
        // The cached entry is created on first use so every branch below has a progress object to
        // read.
        CommonProgressInformation progressInfo =
                (CommonProgressInformation) ProgressInformationCache.getInstance().get(key);
        
        if (progressInfo == null)
        {
            progressInfo = new CommonProgressInformation();
            ProgressInformationCache.getInstance().put(key, progressInfo);
        }
        
        if (action.isDeletionDataMapping())
        {
            // A failed run leaves its spec in place, since the spec is set before startProcess,
            // and that would block the start below; swapping in a fresh object lets the deletion
            // be started again.
            if (progressInfo.hasFailed())
            {
                // A failed entry is dropped from the cache and replaced by a fresh progress
                // object.
                ProgressInformationCache.getInstance().remove(key);
                progressInfo = new CommonProgressInformation();
                ProgressInformationCache.getInstance().put(key, progressInfo);
            }
            // The spec doubles as a started marker: it is set before startProcess, so repeated
            // deletion requests on the same progress object do not start a second run.
            if (progressInfo.getDataExchangeSpec() == null)
            {
                progressInfo.setDataExchangeSpec(new DataExchangeSpec());
                progressInfo.getDataExchangeSpec().setDataAccessSpec(
                        new DataExchangeDataAccessSpec(this.getServiceContext().getCurrentAdaptation(),
                                this.getServiceContext().getSession()));
                
                startProcess();
            }
            
            return new DeletionDataMappingWait(getServiceContext());
        }
        
        if (action.isDeletionDataMappingResult())
        {
            return new DeletionDataMappingResultUI(getServiceContext());
        }
        
        if (action.isDeletionDataMappingWait())
        {
            // Once the run has stopped, the waiting page is swapped for the result page.
            if (progressInfo.isStop())
            {
                return new DeletionDataMappingResultUI(getServiceContext());
            }
            
            return new DeletionDataMappingWait(getServiceContext());
        }
        
        return null;
    }
    
}
