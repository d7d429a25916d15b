/*
 * Prepares the automatic mapping run. Each request gets a new DEXContextState and a
 * DataExchangeSpec built around an AutoMappingConfigurationSpec read from the same request. That
 * spec is attached to the AutoMappingProgressInformation kept in the shared
 * ProgressInformationCache under the session's AUTO_MAPPING key. AutoMappingService is built with
 * the context state and this controller.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.adix.core.administrationspec.AutoMappingConfigurationSpec;
import com.valbenia.addon.adix.dataexchange.controller.BaseController;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.service.automapping.AutoMappingService;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.AutoMappingProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems.AutoMappingUIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

/**
 * Controller for AutoMapping Service.
 */
public final class AutoMappingController extends BaseController<DEXContextState, AutoMappingUIFactory>
{

    @Override
    protected DEXContextState loadValues(HttpServletRequest inRequest) throws DataExchangeException
    {
        DEXContextState contextState = new DEXContextState(inRequest);
        DataExchangeSpec autoMappingSpec = new DataExchangeSpec();
        autoMappingSpec.setConfigurationSpec(new AutoMappingConfigurationSpec(inRequest));

        // The cache key combines the session with the progress type. The cast assumes that any
        // entry stored under this key is an AutoMappingProgressInformation.
        Session session = contextState.getServiceContext().getSession();
        ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.AUTO_MAPPING);
        AutoMappingProgressInformation pi = (AutoMappingProgressInformation) ProgressInformationCache.getInstance().get(key);
        if (pi == null) {
            pi = new AutoMappingProgressInformation();
        }
        pi.setDataExchangeSpec(autoMappingSpec);

        // The entry is stored on every request, not only when it is created. A new entry is
        // therefore registered, and an existing one is written back under the same key carrying
        // the latest spec.
        ProgressInformationCache.getInstance().put(key, pi);

        return contextState;
    }

    @Override
    protected AutoMappingUIFactory getUIFactory(DEXContextState inContextState) throws DataExchangeException
    {
        return new AutoMappingUIFactory();
    }

    @Override
    protected BaseService<DEXContextState> getService(DEXContextState inContextState) throws DataExchangeException
    {
        return new AutoMappingService(inContextState, this);
    }

    /**
     * Only the exact action name AutoMappingProcess is accepted; any other value, including null,
     * returns false.
     */
    @Override
    protected boolean validateAction(String inActionParam)
    {
        return "AutoMappingProcess".equals(inActionParam);
    }

}
