/*
 * Controller for the refresh-hierarchical-views page. It builds a DEXContextState from the request
 * and makes sure the shared ProgressInformationCache holds a progress entry for the session under
 * the REFRESH_HIERARCHICAL_VIEWS type. It then hands the base class a new UI factory and a
 * RefreshHierarchicalViewsService, which receives this controller as well as the context state.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.adix.dataexchange.controller.BaseController;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.refreshhierarchicalviews.RefreshHierarchicalViewsService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems.RefreshHierarchicalViewsUIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

public final class RefreshHierarchicalViewsController
    extends
        BaseController<DEXContextState, RefreshHierarchicalViewsUIFactory>
{

    @Override
    protected DEXContextState loadValues(
        HttpServletRequest request)
      throws
        DataExchangeException
    {
        DEXContextState contextState = new DEXContextState(request);
        Session session = contextState.getServiceContext().getSession();

        // The key is built from the session and a fixed progress type, not from a type parsed from
        // the page action.
        ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.REFRESH_HIERARCHICAL_VIEWS);

        // The cast requires any entry already stored under this key to be a
        // CommonProgressInformation; another subtype would throw ClassCastException here.
        CommonProgressInformation pi =
                (CommonProgressInformation) ProgressInformationCache.getInstance().get(key);
        // Only a request that finds no entry creates one. Later requests reuse the stored entry
        // and keep whatever progress it recorded.
        if (pi == null)
        {
            pi = new CommonProgressInformation();
            ProgressInformationCache.getInstance().put(key, pi);
        }

        return contextState;
    }

    @Override
    protected RefreshHierarchicalViewsUIFactory getUIFactory(
        DEXContextState contextState)
      throws
        DataExchangeException
    {
        return new RefreshHierarchicalViewsUIFactory();
    }

    @Override
    protected BaseService<DEXContextState> getService(
        DEXContextState contextState)
      throws
        DataExchangeException
    {
        return new RefreshHierarchicalViewsService(contextState, this);
    }

}
