/*
 * Turns a request for the generation or deletion administration items into an
 * AdministrationItemsContextState whose action type is decided from the submitted form fields.
 * That state is then paired with a new AdministrationItemsUIFactory and with an
 * AdministrationItemsService that also receives this controller. All three objects are built fresh
 * through the BaseController hooks on each request.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.adix.dataexchange.controller.BaseController;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.AdministrationItemsContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.GenerationDeletionActionType;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemsService;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems.AdministrationItemsUIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * Controller for the administration items service.
 */
public final class AdministrationItemsController extends BaseController<AdministrationItemsContextState, AdministrationItemsUIFactory>
{
    @Override
    protected AdministrationItemsContextState loadValues(HttpServletRequest inRequest) throws DataExchangeException
    {
        AdministrationItemsContextState contextState = new AdministrationItemsContextState(inRequest);

        // A non-empty group action is parsed first, but it is kept only when neither option
        // parameter below is set.
        String value = inRequest.getParameter("groupGenerateDeleteAction");
        if (!AddonStringUtils.isEmpty(value)) {
            contextState.setActionType(GenerationDeletionActionType.parse(value));
        }

        String deletedObjectClass = inRequest.getParameter("optObjectClass");
        String deletedTable = inRequest.getParameter("optTable");

        // An option counts as ticked only when its parameter equals its own name, and ticked
        // options override the parsed group action. For example, optObjectClass=optObjectClass
        // with optTable absent gives SEMANTIC_MODEL whatever groupGenerateDeleteAction held.
        if ("optObjectClass".equals(deletedObjectClass) && "optTable".equals(deletedTable)) {
            contextState.setActionType(GenerationDeletionActionType.SEMANTIC_MODEL_AND_DATA_MODEL);
        }
        else if ("optObjectClass".equals(deletedObjectClass)) {
            contextState.setActionType(GenerationDeletionActionType.SEMANTIC_MODEL);
        }
        else if ("optTable".equals(deletedTable)) {
            contextState.setActionType(GenerationDeletionActionType.DATA_MODEL);
        }
        else if (AddonStringUtils.isEmpty(value)) {
            contextState.setActionType(GenerationDeletionActionType.UNKNOWN);
        }
        return contextState;
    }

    @Override
    protected AdministrationItemsUIFactory getUIFactory(AdministrationItemsContextState inContextState) throws DataExchangeException
    {
        return new AdministrationItemsUIFactory();
    }

    @Override
    protected BaseService<AdministrationItemsContextState> getService(AdministrationItemsContextState inContextState) throws DataExchangeException
    {
        return new AdministrationItemsService(inContextState, this);
    }

}
