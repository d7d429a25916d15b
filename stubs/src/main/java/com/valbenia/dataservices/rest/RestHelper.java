package com.valbenia.dataservices.rest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import com.onwbp.adaptation.Adaptation;

/** Stands in for the platform's API: com.valbenia.dataservices.rest.RestHelper. */
public final class RestHelper
{
    private static final String SUPPORTED_CONTENT_TYPE = "application/json;charset=UTF-8";

    private RestHelper()
    {
    }

    /** The locales the request accepts, preferred first. */
    public static List<Locale> getLocales(final HttpServletRequest request)
    {
        return new ArrayList<>(Collections.list(request.getLocales()));
    }

    /**
     * Of the locales of the dataset's data model, the one that matches the first requested locale best: the
     * same locale, else the same language; the data model's first locale when none matches.
     */
    public static Locale getLocaleByLanguageProximity(final Adaptation dataset, final List<Locale> locales)
    {
        final List<Locale> supported = dataset.getSchemaNode().getSchemaLocales();
        if (supported == null || supported.isEmpty())
        {
            return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
        }
        for (final Locale requested : locales)
        {
            if (supported.contains(requested))
            {
                return requested;
            }
            for (final Locale candidate : supported)
            {
                if (candidate.getLanguage().equals(requested.getLanguage()))
                {
                    return candidate;
                }
            }
        }
        return supported.get(0);
    }

    /** The content type the REST connectors answer with. */
    public static String getSupportedContentType()
    {
        return SUPPORTED_CONTENT_TYPE;
    }
}
