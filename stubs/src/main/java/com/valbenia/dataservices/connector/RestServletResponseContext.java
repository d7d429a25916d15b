package com.valbenia.dataservices.connector;

import java.util.Locale;

import com.valbenia.instance.Repository;

/** Stands in for the platform's API: com.valbenia.dataservices.connector.RestServletResponseContext, the response of a REST connector. */
public interface RestServletResponseContext
{
    Repository getRepository();

    void setContentType(String contentType);

    void setLocale(Locale locale);

    void setStatus(int status);
}
