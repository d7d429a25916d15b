/*
 * Picks and prints the page for a data transfer request from the session's transfer progress
 * information kept in ProgressInformationCache. A stopped transfer always leads to the result
 * page; otherwise the page action selects the configuration, table selection, wait or result page,
 * and an unmatched action prints nothing.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory;

import static com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.getKey;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.dataexchange.dto.TransferContextState;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.Key;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.transferdata.TransferConfigurationUI;
import com.valbenia.addon.adix.dataexchange.ui.transferdata.TransferResultUI;
import com.valbenia.addon.adix.dataexchange.ui.transferdata.TransferTableSelectionUI;
import com.valbenia.addon.adix.dataexchange.ui.transferdata.TransferWait;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;

import javax.servlet.http.HttpServletRequest;

/**
 * Transfer UI Factory
 * 
 */
public final class TransferUIFactory implements UIFactory<TransferContextState>
{
    /** {@inheritDoc} */
    @Override
    public void printUI(TransferContextState contextState, HttpServletRequest request) throws DataExchangeException, AdixException
    {
        DEXBaseUI ui = getUI(contextState);
        
        if (ui == null)
        {
            return;
        }
        
        ui.printBody(request);
    }
    
    private DEXBaseUI getUI(final TransferContextState contextState)
    {
        // The progress entry is looked up under the session's TRANSFER_DATA key and is
        // dereferenced without a null check, so an entry must already exist for the session; no
        // exception is caught here.
        Key key = getKey(contextState.getServiceContext().getSession(), ProgressType.TRANSFER_DATA);
        ImportProgressInformation progressInfor = (ImportProgressInformation)ProgressInformationCache.getInstance().get(key);

        if (progressInfor.isStop())
        {
            return new TransferResultUI(contextState);
        }
        
        if (contextState.getPageAction().isTransferData())
        {
            DataExchangeSpec dataExchangeSpec = progressInfor.getDataExchangeSpec();
            // On the transfer action, the wait page is shown only for a transfer marked processing
            // with a positive total and a spec listing at least one source table; any other state
            // shows the configuration page, and the processing flag is not changed here.
            if (progressInfor.isProcessing()
                    && progressInfor.getTotal() > 0
                    && dataExchangeSpec != null
                    && !dataExchangeSpec.getConfigurationSpec().getSourceTables().isEmpty())
            {
                return new TransferWait(contextState); 
            }
            return new TransferConfigurationUI(contextState);
        }
        else if (contextState.getPageAction().isTransferDataTableSelection())
        {
            return new TransferTableSelectionUI(contextState);
        }
        else if (contextState.getPageAction().isTransferDataResult())
        {
            return new TransferResultUI(contextState);
        }
        else if (contextState.getPageAction().isTransferDataWait())
        {
            if (progressInfor.isStop())
            {
                return new TransferResultUI(contextState);
            }
            return new TransferWait(contextState); 
        }
        
        // Unhandled page actions return null, so printUI prints nothing.
        return null;
    }
}
