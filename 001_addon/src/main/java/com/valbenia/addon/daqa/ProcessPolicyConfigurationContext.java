package com.valbenia.addon.daqa;

import com.valbenia.service.Session;

/**
 * <p>
 * This context provide all the information needed to determine if workflows must be disabled or not
 * </p>
 */
public final class ProcessPolicyConfigurationContext
{
    /** The code of the process policy */
    private final String  processPolicyCode;
    private final Session session;

    /**
     * Both fields are final, so the context cannot change after it is built.
     */
    public ProcessPolicyConfigurationContext( String processPolicyCode, Session session )
    {
        this.processPolicyCode = processPolicyCode;
        this.session = session;
    }

    public String getProcessPolicyCode()
    {
        return processPolicyCode;
    }

    public Session getSession()
    {
        return session;
    }
}
