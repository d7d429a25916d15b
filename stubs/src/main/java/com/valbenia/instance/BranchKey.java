package com.valbenia.instance;

/** Stands in for the platform's API: com.valbenia.instance.BranchKey. */
public final class BranchKey extends HomeKey
{
    private static final long serialVersionUID = 1L;

    BranchKey(final String name)
    {
        super(name);
    }

    @Override
    public boolean isBranch()
    {
        return true;
    }

    @Override
    public boolean isVersion()
    {
        return false;
    }
}
