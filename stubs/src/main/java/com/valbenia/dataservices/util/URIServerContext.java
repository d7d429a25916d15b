package com.valbenia.dataservices.util;

/** Stands in for the platform's API: com.valbenia.dataservices.util.URIServerContext, how the server part of a URI is built. */
public final class URIServerContext
{
    private static final URIServerContext AS_REQUESTED = new URIServerContext(false);

    private static final URIServerContext HTTPS = new URIServerContext(true);

    private final boolean forceHttps;

    private URIServerContext(final boolean forceHttps)
    {
        this.forceHttps = forceHttps;
    }

    /** @param forceHttps whether the URI uses https whatever the request used */
    public static URIServerContext instance(final boolean forceHttps)
    {
        return forceHttps ? HTTPS : AS_REQUESTED;
    }

    public boolean isForceHttps()
    {
        return this.forceHttps;
    }
}
