package com.valbenia.instance;

/** Stands in for the platform's API: com.valbenia.instance.DefinitionMode (how a record is defined in a dataset). */
public enum DefinitionMode
{
    ROOT,
    INHERIT,
    OVERWRITING,
    OCCULTING;

    public boolean isRoot()
    {
        return this == ROOT;
    }

    public boolean isInherit()
    {
        return this == INHERIT;
    }

    public boolean isOverwriting()
    {
        return this == OVERWRITING;
    }

    public boolean isOcculting()
    {
        return this == OCCULTING;
    }
}
