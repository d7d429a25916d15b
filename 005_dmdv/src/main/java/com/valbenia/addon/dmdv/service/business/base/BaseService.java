package com.valbenia.addon.dmdv.service.business.base;

import com.valbenia.addon.dmdv.common.enumeration.Caller;
import com.valbenia.service.Session;

/**
 * Base Service interface.
 */
public interface BaseService
{

    /***
     * Get Caller based on the session
     *
     * @param session
     *            : The session
     * @return The caller
     */
    Caller getCaller( Session session );
}
