package com.valbenia.instance;

/** Stands in for the platform's API: com.valbenia.instance.VersionKey. */
public final class VersionKey extends HomeKey
{
    private static final long serialVersionUID = 1L;

    VersionKey(final String name)
    {
        super(name);
    }

    @Override
    public boolean isBranch()
    {
        return false;
    }

    @Override
    public boolean isVersion()
    {
        return true;
    }
}
