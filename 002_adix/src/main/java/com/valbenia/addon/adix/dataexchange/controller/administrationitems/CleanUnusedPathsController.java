/*
 * Handles the Clean Unused Paths action by building a DEXContextState from the request. The state
 * is paired with a CleanUnusedPathsUIFactory and a CleanUnusedPathsService, and the service also
 * receives this controller. Before returning the state, loadValues makes sure the shared
 * ProgressInformationCache has a CommonProgressInformation for the current session and the
 * CLEAN_UNUSED_PATHS type.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.adix.dataexchange.controller.BaseController;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.CleanUnusedPathsService;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems.CleanUnusedPathsUIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

/**
 * Controller for Clean Unused Paths Service.
 */
public final class CleanUnusedPathsController extends BaseController<DEXContextState, CleanUnusedPathsUIFactory>
{
    @Override
    protected DEXContextState loadValues(HttpServletRequest inRequest) throws DataExchangeException
    {
        DEXContextState contextState = new DEXContextState(inRequest);

        Session session = contextState.getServiceContext().getSession();
        // The key is derived from the session together with CLEAN_UNUSED_PATHS. The sibling
        // controllers use the same lookup with their own ProgressType.
        ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.CLEAN_UNUSED_PATHS);
        CommonProgressInformation pi = (CommonProgressInformation) ProgressInformationCache.getInstance().get(key);
        // An existing entry is reused without being reset or stored again. Only when the lookup
        // returns null is a fresh CommonProgressInformation created and put.
        if (pi == null) {
            pi = new CommonProgressInformation();
            ProgressInformationCache.getInstance().put(key, pi);
        }

        return contextState;
    }

    @Override
    protected CleanUnusedPathsUIFactory getUIFactory(DEXContextState inContextState) throws DataExchangeException
    {
        return new CleanUnusedPathsUIFactory();
    }

    @Override
    protected BaseService<DEXContextState> getService(DEXContextState inContextState) throws DataExchangeException
    {
        return new CleanUnusedPathsService(inContextState, this);
    }

}
