package com.valbenia.search.strategy;

import java.util.Objects;

/**
 * Stands in for the platform's API: com.valbenia.search.strategy.SynonymsKey, the key of a list of synonyms. Its text form is "module@name".
 */
public final class SynonymsKey
{
    private static final String SEPARATOR = "@";

    private final String moduleName;

    private final String name;

    private SynonymsKey(final String moduleName, final String name)
    {
        if (moduleName == null || moduleName.isEmpty() || name == null || name.isEmpty())
        {
            throw new IllegalArgumentException("A key needs a module name and a name");
        }
        this.moduleName = moduleName;
        this.name = name;
    }

    /** Reads the text form "module@name". */
    public static SynonymsKey parse(final String text)
    {
        final int at = text == null ? -1 : text.indexOf(SEPARATOR);
        if (at < 0)
        {
            throw new IllegalArgumentException("Not a key of the form module@name: " + text);
        }
        return new SynonymsKey(text.substring(0, at), text.substring(at + 1));
    }

    public String format()
    {
        return this.moduleName + SEPARATOR + this.name;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (!(obj instanceof SynonymsKey))
        {
            return false;
        }
        final SynonymsKey other = (SynonymsKey) obj;
        return this.moduleName.equals(other.moduleName) && this.name.equals(other.name);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.moduleName, this.name);
    }

    @Override
    public String toString()
    {
        return format();
    }
}
