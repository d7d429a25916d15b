package com.valbenia.search.template;

import java.util.Objects;

/**
 * Stands in for the platform's API: com.valbenia.search.template.SearchTemplateKey, the key of a search template. Its text form is "module@name".
 */
public final class SearchTemplateKey
{
    private static final String SEPARATOR = "@";

    private final String moduleName;

    private final String name;

    private SearchTemplateKey(final String moduleName, final String name)
    {
        if (moduleName == null || moduleName.isEmpty() || name == null || name.isEmpty())
        {
            throw new IllegalArgumentException("A key needs a module name and a name");
        }
        this.moduleName = moduleName;
        this.name = name;
    }

    /** Reads the text form "module@name". */
    public static SearchTemplateKey parse(final String text)
    {
        final int at = text == null ? -1 : text.indexOf(SEPARATOR);
        if (at < 0)
        {
            throw new IllegalArgumentException("Not a key of the form module@name: " + text);
        }
        return new SearchTemplateKey(text.substring(0, at), text.substring(at + 1));
    }

    public String format()
    {
        return this.moduleName + SEPARATOR + this.name;
    }

    public String getName()
    {
        return this.name;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (!(obj instanceof SearchTemplateKey))
        {
            return false;
        }
        final SearchTemplateKey other = (SearchTemplateKey) obj;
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
