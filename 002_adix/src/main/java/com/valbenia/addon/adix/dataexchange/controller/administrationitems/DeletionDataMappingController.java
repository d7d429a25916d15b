/*
 * Serves the Deletion Data Mapping action. A DEXContextState is created from the request, and a
 * CommonProgressInformation is made to exist in the shared ProgressInformationCache for the
 * session under the DELETION_DATA_MAPPING type. The state is then handed to a new
 * DeletionDataMappingUIFactory and to a DeletionDataMappingService that also holds this
 * controller.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.adix.dataexchange.controller.BaseController;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.DeletionDataMappingService;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems.DeletionDataMappingUIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

/**
 * Controller for Deletion Data Mapping Service.
 */
public final class DeletionDataMappingController extends BaseController<DEXContextState, DeletionDataMappingUIFactory>
{
    @Override
    protected DEXContextState loadValues(HttpServletRequest inRequest) throws DataExchangeException
    {
        DEXContextState contextState = new DEXContextState(inRequest);
        // The session comes from the service context of the state just built, so the context state
        // has to be created before the cache lookup.
        Session session = contextState.getServiceContext().getSession();
        ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.DELETION_DATA_MAPPING);
        CommonProgressInformation pi = (CommonProgressInformation) ProgressInformationCache.getInstance().get(key);
        // Creation and storage happen only on a cache miss. An entry left by an earlier request of
        // the same session is kept with whatever progress it already holds.
        if (pi == null) {
            pi = new CommonProgressInformation();
            ProgressInformationCache.getInstance().put(key, pi);
        }

        return contextState;
    }

    @Override
    protected DeletionDataMappingUIFactory getUIFactory(DEXContextState inContextState) throws DataExchangeException
    {
        return new DeletionDataMappingUIFactory();
    }

    @Override
    protected BaseService<DEXContextState> getService(DEXContextState inContextState) throws DataExchangeException
    {
        return new DeletionDataMappingService(inContextState, this);
    }
}
