/*
 * Procedure base that keeps the service context it was built with, shared with the service and its
 * pages.
 */
package com.valbenia.addon.common.userservice;

import com.valbenia.service.Procedure;

public abstract class ServiceProcedure<SC extends AddonServiceContext>
    implements
    Procedure
{
    protected final SC serviceContext;

    public ServiceProcedure(SC serviceContext)
    {
        this.serviceContext = serviceContext;
    }
}
