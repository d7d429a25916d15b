package com.onwbp.adaptation;

/** Stands in for the platform's API: com.onwbp.adaptation.AdaptationValue. */
public final class AdaptationValue
{
    /** Marks a value that a dataset inherits from its parent; compared by reference. */
    public static final Object INHERIT_VALUE = new AdaptationValue("INHERIT_VALUE");

    private final String name;

    private AdaptationValue(final String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return this.name;
    }
}
