package com.valbenia.workflow;

/** Stands in for the platform's API: com.valbenia.workflow.PublishedProcessKey, the name of a published workflow. */
public final class PublishedProcessKey
{
    private final String name;

    private PublishedProcessKey(final String name)
    {
        if (name == null || name.isEmpty())
        {
            throw new IllegalArgumentException("A published process key needs a name");
        }
        this.name = name;
    }

    public static PublishedProcessKey forName(final String name)
    {
        return new PublishedProcessKey(name);
    }

    public String getName()
    {
        return this.name;
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj instanceof PublishedProcessKey && this.name.equals(((PublishedProcessKey) obj).name);
    }

    @Override
    public int hashCode()
    {
        return this.name.hashCode();
    }

    @Override
    public String toString()
    {
        return this.name;
    }
}
