package com.valbenia.addon.adix.dataexchange.ui.transferdata;

import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeWait;
import com.valbenia.service.ServiceContext;

/**
 * Loading indication for transfer module. </br> Use ajax to get progress transfer information.
 *
 */
public final class DataExchangeTransferWait extends DataExchangeWait
{
    /**
     * Constructs a new instance of DataExchangeTransferWait.
     * 
     * @param serviceContext
     *            the service context to apply
     */
    public DataExchangeTransferWait(final ServiceContext serviceContext)
    {
        super(serviceContext);
    }
    
    /**
     * (non-Javadoc){@inheritDoc}
     */
    @Override
    protected String getNextPageIfKO()
    {
        // Success and failure both go to the result page, which reads the cached information to
        // show either outcome.
        return getResult();
    }
    
    /**
     * (non-Javadoc){@inheritDoc}
     */
    @Override
    protected String getNextPageIfOK()
    {
        return getResult();
    }
    
    /**
     * (non-Javadoc){@inheritDoc}
     */
    @Override
    protected String getPageAction()
    {
        return DataExchangePageAction.TRANSFER_DATA_WAIT.getValue();
    }
    
    /**
     * (non-Javadoc){@inheritDoc}
     */
    @Override
    protected ProgressInformationCache.Key getKey()
    {
        // The key combines the user reference with the TRANSFER_DATA progress type, the same type
        // the selection and result pages use for their lookups.
        return new ProgressInformationCache.Key(getServiceContext().getSession().getUserReference(), ProgressType.TRANSFER_DATA);
    }
    
    /**
     * Get the URL of result page
     * 
     * @return the url for UI for view result
     */
    private String getResult()
    {
        // URL of the result page. That page removes the cached transfer information once it has
        // rendered it.
        return getServiceContext().getURLForIncludingResource(DataExchangeUIHelper.getInstance().getURLForAction(DataExchangePageAction.TRANSFER_DATA_RESULT.getValue()));
    }
    
    /**
     * (non-Javadoc){@inheritDoc}
     */
    @Override
    protected String getDefaultWaitingMessage()
    {
        return DataExchangeInfoMessages.get_Ui_Message_TransferData_DefaultWaitingMessage().formatMessage(getServiceContext().getLocale());
    }
    
}
