package com.valbenia.dataservices.util;

import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.http.HttpServletRequest;

/** Stands in for the platform's API: com.valbenia.dataservices.util.URIUtilityFacade, builds URIs from an HTTP request. */
public final class URIUtilityFacade
{
    private final String scheme;

    private final String host;

    private final int port;

    private URIUtilityFacade(final String scheme, final String host, final int port)
    {
        this.scheme = scheme;
        this.host = host;
        this.port = port;
    }

    public static URIUtilityFacade instance(final HttpServletRequest request)
    {
        return new URIUtilityFacade(request.getScheme(), request.getServerName(), request.getServerPort());
    }

    /** The URI of the server the request reached: scheme, host and port (left out when it is the scheme's own). */
    public URI getBaseURIForServer(final URIServerContext context)
    {
        final String usedScheme = context.isForceHttps() ? "https" : this.scheme;
        final boolean defaultPort = this.port < 0 || ("http".equals(usedScheme) && this.port == 80)
            || ("https".equals(usedScheme) && this.port == 443) || (context.isForceHttps() && !"https".equals(this.scheme));
        try
        {
            return new URI(usedScheme, null, this.host, defaultPort ? -1 : this.port, null, null, null);
        }
        catch (final URISyntaxException e)
        {
            throw new IllegalArgumentException("Not a server: " + this.host, e);
        }
    }
}
