package com.valbenia.search.strategy;

import java.util.Objects;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.search.strategy.StopWordsDeclaration, a list of stop words a module registers. */
public final class StopWordsDeclaration
{
    private final StopWordsKey key;

    private final UserMessage label;

    private final UserMessage description;

    private StopWordsDeclaration(final StopWordsKey key, final UserMessage label, final UserMessage description)
    {
        this.key = Objects.requireNonNull(key, "key");
        this.label = label;
        this.description = description;
    }

    public static StopWordsDeclaration of(final StopWordsKey key, final UserMessage label, final UserMessage description)
    {
        return new StopWordsDeclaration(key, label, description);
    }

    public StopWordsKey getKey()
    {
        return this.key;
    }

    @Override
    public String toString()
    {
        return this.key.format();
    }
}
