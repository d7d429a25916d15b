package com.valbenia.search;

/** Stands in for the platform's API: com.valbenia.search.HighlightSettings, whether a search reports where it matched. */
public final class HighlightSettings
{
    private static final HighlightSettings ENABLED = new HighlightSettings(true);

    private final boolean enabled;

    private HighlightSettings(final boolean enabled)
    {
        this.enabled = enabled;
    }

    public static HighlightSettings enabled()
    {
        return ENABLED;
    }
}
