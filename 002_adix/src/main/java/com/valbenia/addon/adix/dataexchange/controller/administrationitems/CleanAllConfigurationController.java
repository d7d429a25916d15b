/*
 * Sets up the Clean All Configuration action. It builds a DEXContextState from the request and
 * makes sure the shared ProgressInformationCache holds a CommonProgressInformation for the current
 * session under the CLEAN_ALL_CONFIGURATION type. It then supplies a
 * CleanAllConfigurationUIFactory and a CleanAllConfigurationService built with the state and this
 * controller. No request parameter is read here beyond what the context state constructor takes.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.adix.dataexchange.controller.BaseController;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.service.cleanallconfiguration.CleanAllConfigurationService;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems.CleanAllConfigurationUIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

/**
 * Controller for Clean All Configuration Service.
 */
public final class CleanAllConfigurationController extends BaseController<DEXContextState, CleanAllConfigurationUIFactory>
{
    @Override
    protected DEXContextState loadValues(HttpServletRequest inRequest) throws DataExchangeException
    {
        DEXContextState contextState = new DEXContextState(inRequest);

        // An entry already cached for this session and type is reused as it is, so its progress is
        // kept across repeated requests. Only a missing entry is created and stored. The cast
        // assumes the entry under this key is a CommonProgressInformation.
        Session session = contextState.getServiceContext().getSession();
        ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.CLEAN_ALL_CONFIGURATION);
        CommonProgressInformation pi = (CommonProgressInformation) ProgressInformationCache.getInstance().get(key);
        if (pi == null) {
            pi = new CommonProgressInformation();
            ProgressInformationCache.getInstance().put(key, pi);
        }

        return contextState;
    }

    @Override
    protected CleanAllConfigurationUIFactory getUIFactory(DEXContextState inContextState) throws DataExchangeException
    {
        return new CleanAllConfigurationUIFactory();
    }

    @Override
    protected BaseService<DEXContextState> getService(DEXContextState inContextState) throws DataExchangeException
    {
        return new CleanAllConfigurationService(inContextState, this);
    }

}
