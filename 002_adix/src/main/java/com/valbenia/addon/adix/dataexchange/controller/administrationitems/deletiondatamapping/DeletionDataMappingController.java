/*
 * Runs the deletion of the data model and data mapping for the current record as a service
 * procedure. The outcome is reported through a progress object kept in a cache keyed by session
 * and progress type. One procedure is built per controller from that cached progress object, the
 * current adaptation and the locale. execute runs it and writes either an error or its data
 * results into the same cached object, which later requests in the session read.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems.deletiondatamapping;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeSpec;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;

/** Controller to handle the deletion data model */
public final class DeletionDataMappingController extends DataExchangeServiceController
{
    
    /** Handle the deletion data model and data mapping */
    private final DeletionDataMappingProcedure procedure =
            new DeletionDataMappingProcedure((CommonProgressInformation) this.getProgressInformation(),
                    this.getServiceContext().getCurrentAdaptation(), this.getServiceContext().getLocale());
    
    
    /***
     * Constructor
     *
     * @param serviceContext
     * @throws DataExchangeException
     */
    public DeletionDataMappingController(final ServiceContext serviceContext)
            throws DataExchangeException
    {
        // The procedure field is initialised only after this call returns, because Java runs field
        // initialisers after the superclass constructor, so the service context it reads must
        // already be usable by then.
        super(serviceContext);
    }
    
    
    @Override
    public ProgressInformation getProgressInformation()
    {
        final ProgressInformationCache.Key key =
                ProgressInformationCache.getKey(this.getServiceContext().getSession(),
                        ProgressType.DELETION_DATA_MAPPING);
        final ProgressInformation progressInformation =
                ProgressInformationCache.getInstance().get(key);
        
        // A cached entry of another type, or no entry, is replaced below, so this method only ever
        // returns a CommonProgressInformation, which is what lets the casts in this class hold.
        if (CommonProgressInformation.class.isInstance(progressInformation))
        {
            return progressInformation;
        }
        
        final CommonProgressInformation pi = new CommonProgressInformation();
        ProgressInformationCache.getInstance().put(key, pi);
        return pi;
    }
    
    
    @Override
    public void execute() throws DataExchangeException
    {
        final ProcedureResult pResult = this.getServiceContext().execute(this.procedure);
        if (pResult.hasFailed())
        {
            // Failure is recorded as a localized error message plus the failed flag; no data
            // results are copied in this case.
            this.getProgressInformation().addErrorMessage(
                    UserMessage.createError(pResult.getExceptionFullMessage(this.getServiceContext()
                            .getLocale())));
            this.getProgressInformation().setFailed(true);
        }
        else
        {
            ((CommonProgressInformation) this.getProgressInformation()).setDataResults(this.procedure
                    .getDataResults());
        }
    }
    
    
    @Override
    public int estimateNumberOfRecords(final DataExchangeSpec spec) throws DataExchangeException
    {
        // The spec argument is ignored; the count comes from the procedure built for the current
        // record.
        return this.procedure.estimateNumberOfRecords();
    }
    
}
