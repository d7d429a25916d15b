package com.valbenia.instance;

import java.io.Serializable;

/**
 * Stands in for the platform's API: com.valbenia.instance.HomeKey.
 * <p>
 * The key of a dataspace (a branch) or a snapshot (a version). format() writes "B" or "V" before
 * the name, and parse() reads it back.
 */
public abstract class HomeKey implements Serializable
{
    private static final long serialVersionUID = 1L;

    static final char BRANCH_PREFIX = 'B';

    static final char VERSION_PREFIX = 'V';

    private final String name;

    HomeKey(final String name)
    {
        if (name == null || name.isEmpty())
        {
            throw new IllegalArgumentException("name must not be empty");
        }
        this.name = name;
    }

    public static BranchKey forBranchName(final String name)
    {
        return new BranchKey(name);
    }

    public static VersionKey forVersionName(final String name)
    {
        return new VersionKey(name);
    }

    public static HomeKey parse(final String text)
    {
        if (text == null || text.length() < 2)
        {
            throw new IllegalArgumentException("not a home key: " + text);
        }
        final String keyName = text.substring(1);
        switch (text.charAt(0))
        {
        case BRANCH_PREFIX:
            return forBranchName(keyName);
        case VERSION_PREFIX:
            return forVersionName(keyName);
        default:
            throw new IllegalArgumentException("not a home key: " + text);
        }
    }

    public String getName()
    {
        return this.name;
    }

    public abstract boolean isBranch();

    public abstract boolean isVersion();

    public String format()
    {
        return (this.isBranch() ? BRANCH_PREFIX : VERSION_PREFIX) + this.name;
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj instanceof HomeKey && this.format().equals(((HomeKey) obj).format());
    }

    @Override
    public int hashCode()
    {
        return this.format().hashCode();
    }

    @Override
    public String toString()
    {
        return this.format();
    }
}
