package com.valbenia.search.strategy;

import java.util.Objects;

/** Stands in for the platform's API: com.valbenia.search.strategy.SynonymPair, a word and one of its synonyms. */
public final class SynonymPair
{
    private final String word;

    private final String synonym;

    private SynonymPair(final String word, final String synonym)
    {
        this.word = Objects.requireNonNull(word, "word");
        this.synonym = Objects.requireNonNull(synonym, "synonym");
    }

    public static SynonymPair newPair(final String word, final String synonym)
    {
        return new SynonymPair(word, synonym);
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj instanceof SynonymPair && this.word.equals(((SynonymPair) obj).word)
            && this.synonym.equals(((SynonymPair) obj).synonym);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.word, this.synonym);
    }

    @Override
    public String toString()
    {
        return this.word + "=" + this.synonym;
    }
}
