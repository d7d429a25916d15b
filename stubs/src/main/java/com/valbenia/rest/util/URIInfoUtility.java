package com.valbenia.rest.util;

/** Stands in for the platform's API: com.valbenia.rest.util.URIInfoUtility, builds URIs for the current REST request. */
public interface URIInfoUtility
{
    /** A builder of URIs for the web resources of the module. */
    URIBuilderForResource createBuilderForResource(String moduleName);
}
