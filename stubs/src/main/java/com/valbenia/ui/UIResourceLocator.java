package com.valbenia.ui;

import java.util.Locale;

import com.valbenia.service.Session;
import com.valbenia.service.URLQuery;

/** Stands in for the platform's API: com.valbenia.ui.UIResourceLocator. */
public interface UIResourceLocator
{
    Locale getLocale();

    Session getSession();

    UIHttpManagerComponent createWebComponentForSubSession();

    String getURLForRest(String aPath, URLQuery aQuery);

    String getURLForResource(String aPath);

    String getURLForResource(ResourceType aType, String aName);

    String getURLForResource(String aModuleName, ResourceType aType, String aName, Locale aLocale);
}
