// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.onwbp.base.text.UserMessage;
import com.valbenia.search.template.SearchTemplate;
import com.valbenia.search.template.SearchTemplateKey;
import com.valbenia.search.template.SearchTemplateManager;

/**
 * The search templates of the in-memory host (found by SearchTemplateManager, META-INF/services):
 * its own default template, and those the modules started and not shut down registered.
 */
public final class HostSearchTemplates extends SearchTemplateManager
{
    /** The host's default template, which, as every template of the host (HostSearch), searches everything. */
    static final SearchTemplate DEFAULT = new SearchTemplate()
    {
        private final SearchTemplateKey key = SearchTemplateKey.parse("host@default");

        @Override
        public SearchTemplateKey getTemplateKey()
        {
            return this.key;
        }

        @Override
        public UserMessage getUserLabel()
        {
            return UserMessage.createInfo("Default");
        }
    };

    /** The templates the modules registered, in the order of their registration, one per key. */
    @Override
    public Collection<SearchTemplate> getTemplates()
    {
        final Map<SearchTemplateKey, SearchTemplate> templates = new LinkedHashMap<>();
        for (final HostModuleContext context : HostPlatform.runningModules(null))
        {
            context.getSearchTemplates().forEach(template -> templates.putIfAbsent(template.getTemplateKey(), template));
        }
        return new ArrayList<>(templates.values());
    }

    @Override
    public SearchTemplate getDefaultTemplate()
    {
        return DEFAULT;
    }

    @Override
    public SearchTemplate getTemplateOrNull(final SearchTemplateKey key)
    {
        if (DEFAULT.getTemplateKey().equals(key))
            return DEFAULT;
        for (final SearchTemplate template : this.getTemplates())
        {
            if (template.getTemplateKey().equals(key))
                return template;
        }
        return null;
    }
}
