/*
 * Prepares a migration run. It builds a DEXContextState from the request and ensures the shared
 * ProgressInformationCache holds a CommonProgressInformation for the current session under the
 * MIGRATION type. It then supplies a MigrationUIFactory and a MigrationService that receives the
 * state and this controller.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.adix.dataexchange.controller.BaseController;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems.MigrationUIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

public final class MigrationController extends BaseController<DEXContextState, MigrationUIFactory>
{

    @Override
    protected DEXContextState loadValues(HttpServletRequest inRequest) throws DataExchangeException
    {
        DEXContextState contextState = new DEXContextState(inRequest);
        Session session = contextState.getServiceContext().getSession();
        // The entry is looked up by session and MIGRATION type. A miss creates and stores a new
        // CommonProgressInformation, while an existing one is reused without reset. The cast
        // assumes no entry of another type was stored under this key.
        ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.MIGRATION);
        CommonProgressInformation pi = (CommonProgressInformation) ProgressInformationCache.getInstance().get(key);
        if (pi == null) {
            pi = new CommonProgressInformation();
            ProgressInformationCache.getInstance().put(key, pi);
        }

        return contextState;
    }

    @Override
    protected MigrationUIFactory getUIFactory(DEXContextState inContextState) throws DataExchangeException
    {
        return new MigrationUIFactory();
    }

    @Override
    protected BaseService<DEXContextState> getService(DEXContextState inContextState) throws DataExchangeException
    {
        return new MigrationService(inContextState, this);
    }

}
