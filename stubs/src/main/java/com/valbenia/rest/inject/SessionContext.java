package com.valbenia.rest.inject;

import java.util.Locale;

import com.valbenia.instance.Repository;
import com.valbenia.rest.util.URIInfoUtility;
import com.valbenia.service.Session;

/** Stands in for the platform's API: com.valbenia.rest.inject.SessionContext, the session of a REST request (injected with @Context). */
public interface SessionContext
{
    Session getSession();

    Repository getRepository();

    Locale getLocale();

    URIInfoUtility getURIInfoUtility();
}
