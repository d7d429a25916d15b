package com.valbenia.addon.adix.dataexchange.ui.factory;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.dataexchange.dto.ContextState;
import com.valbenia.addon.dataexchange.DataExchangeException;

import javax.servlet.http.HttpServletRequest;

/**
 * UIFactory interface
 * 
 */
public interface UIFactory<CS extends ContextState>
{
    /**
     * Print UI for printing action
     * @param contextState {@link ContextState} object for page
     * @param request {@link HttpServletRequest} object
     * @throws DataExchangeException for exception
     * @throws AdixException for adix exception
     */
    public void printUI(final CS contextState, final HttpServletRequest request) throws DataExchangeException, AdixException;
}
