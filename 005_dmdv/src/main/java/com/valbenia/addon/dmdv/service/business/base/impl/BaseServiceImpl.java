/*
 * Works out where a session's request came from by asking DataAccess, in a fixed order, whether it
 * runs from the API, a perspective or a workflow, and returns SERVICE when none of those matches.
 */
package com.valbenia.addon.dmdv.service.business.base.impl;

import com.valbenia.addon.dmdv.common.enumeration.Caller;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.service.business.base.BaseService;
import com.valbenia.service.Session;

public final class BaseServiceImpl implements BaseService {

    @Override
    public Caller getCaller(Session session) {
        // A session that matches more than one source gets the first match in this order.
        if (DataAccess.getInstance().isRunFromAPI(session)) {
            return Caller.API;
        } else if (DataAccess.getInstance().isRunFromPerspective(session)) {
            return Caller.PERSPECTIVE;
        } else if (DataAccess.getInstance().isRunFromWorkflow(session)) {
            return Caller.WORKFLOW;
        } else {
            return Caller.SERVICE;
        }
    }

}
