/*
 * Base for request state objects: it resolves the ServiceContext from the request once, at
 * construction, and hands it to subclasses through a final getter.
 */
package com.valbenia.addon.adix.dataexchange.dto;

import com.valbenia.service.ServiceContext;

import javax.servlet.http.HttpServletRequest;

public class ContextState {

    private final ServiceContext serviceContext;

    public ContextState(final HttpServletRequest request) {
        this.serviceContext = ServiceContext.getServiceContext(request);
    }

    /**
     * Retrieves the service context.
     *
     * @return the service context
     */
    public final ServiceContext getServiceContext() {
        return serviceContext;
    }
}
