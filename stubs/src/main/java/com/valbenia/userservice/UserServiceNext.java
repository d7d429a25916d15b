package com.valbenia.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.service.ServiceKey;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceNext. */
public final class UserServiceNext implements UserServiceEventOutcome
{
    private final String name;

    private final String javaScriptOnClose;

    private final ServiceKey serviceKey;

    private final Object entity;

    private UserServiceNext(final String name, final String javaScriptOnClose, final ServiceKey serviceKey, final Object entity)
    {
        this.name = name;
        this.javaScriptOnClose = javaScriptOnClose;
        this.serviceKey = serviceKey;
        this.entity = entity;
    }

    public static UserServiceNext nextClose()
    {
        return new UserServiceNext("nextClose", null, null, null);
    }

    /** Closes the service, then runs the given JavaScript in the page that launched it. */
    public static UserServiceNext nextClose(final String javaScriptOnClose)
    {
        return new UserServiceNext("nextClose", javaScriptOnClose, null, null);
    }

    public static UserServiceNext nextService(final ServiceKey serviceKey, final Adaptation datasetOrRecord)
    {
        return new UserServiceNext("nextService", null, serviceKey, datasetOrRecord);
    }

    public static UserServiceNext nextService(final ServiceKey serviceKey, final AdaptationTable table)
    {
        return new UserServiceNext("nextService", null, serviceKey, table);
    }

    @Override
    public String name()
    {
        return this.name;
    }

    @Override
    public String toString()
    {
        return this.serviceKey == null ? this.name : this.name + " " + this.serviceKey;
    }

    public String getJavaScriptOnClose()
    {
        return this.javaScriptOnClose;
    }

    public ServiceKey getServiceKey()
    {
        return this.serviceKey;
    }

    /** The dataset, record or table of the next service. */
    public Object getEntity()
    {
        return this.entity;
    }
}
