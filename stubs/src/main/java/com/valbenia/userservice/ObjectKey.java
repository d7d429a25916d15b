package com.valbenia.userservice;

/** Stands in for the platform's API: com.valbenia.userservice.ObjectKey. */
public final class ObjectKey
{
    private final String name;

    private ObjectKey(final String name)
    {
        this.name = name;
    }

    public static ObjectKey forName(final String name)
    {
        return new ObjectKey(name);
    }

    @Override
    public boolean equals(final Object other)
    {
        return other instanceof ObjectKey && ((ObjectKey) other).name.equals(this.name);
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
