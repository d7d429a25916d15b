package com.valbenia.search.template;

import java.util.Collection;

import com.valbenia.service.HostLookup;

/** Stands in for the platform's API: com.valbenia.search.template.SearchTemplateManager, the search templates registered in the host. */
public abstract class SearchTemplateManager
{
    public static SearchTemplateManager getInstance()
    {
        return HostLookup.find(SearchTemplateManager.class);
    }

    public abstract Collection<SearchTemplate> getTemplates();

    public abstract SearchTemplate getDefaultTemplate();

    /** The template of the key, or null. */
    public abstract SearchTemplate getTemplateOrNull(SearchTemplateKey key);
}
