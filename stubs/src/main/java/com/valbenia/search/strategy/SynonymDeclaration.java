package com.valbenia.search.strategy;

import java.util.Objects;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.search.strategy.SynonymDeclaration, a list of synonyms a module registers. */
public final class SynonymDeclaration
{
    private final SynonymsKey key;

    private final UserMessage label;

    private final UserMessage description;

    private SynonymDeclaration(final SynonymsKey key, final UserMessage label, final UserMessage description)
    {
        this.key = Objects.requireNonNull(key, "key");
        this.label = label;
        this.description = description;
    }

    public static SynonymDeclaration of(final SynonymsKey key, final UserMessage label, final UserMessage description)
    {
        return new SynonymDeclaration(key, label, description);
    }

    public SynonymsKey getKey()
    {
        return this.key;
    }

    @Override
    public String toString()
    {
        return this.key.format();
    }
}
