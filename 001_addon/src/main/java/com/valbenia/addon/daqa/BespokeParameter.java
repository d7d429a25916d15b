/*
 * Immutable name-and-value pair, both set once in the constructor and returned as given. Null is
 * kept as it is.
 */
package com.valbenia.addon.daqa;

/**
 * A bespoke parameter of a matching policy, as declared in the configuration: a name and its
 * value. The filters receive them through their bridges.
 */
public final class BespokeParameter
{
    private final String name;

    private final String value;

    public BespokeParameter( final String name, final String value )
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }
}
