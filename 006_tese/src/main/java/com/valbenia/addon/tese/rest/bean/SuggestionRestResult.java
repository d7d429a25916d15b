/*
 * Immutable answer to a suggestion request that pairs a status string with the keywords; both
 * fields are final and are only read back through the getters.
 */
package com.valbenia.addon.tese.rest.bean;

import java.util.List;

/**
 * Carries a status and the suggested keywords; the list is held by reference, not copied.
 */
public final class SuggestionRestResult
{

    private final String status;
    private final List<String> suggestions;

    public SuggestionRestResult(String status, List<String> suggestions)
    {
        super();
        this.status = status;
        this.suggestions = suggestions;
    }

    public String getStatus()
    {
        return status;
    }

    public List<String> getSuggestions()
    {
        return suggestions;
    }
}
