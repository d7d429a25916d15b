package com.onwbp.adaptation;

import java.util.Objects;

/** Stands in for the platform's API: com.onwbp.adaptation.AdaptationName (the name of a dataset). */
public class AdaptationName
{
    private final String stringName;

    protected AdaptationName(final String stringName)
    {
        this.stringName = Objects.requireNonNull(stringName, "name");
    }

    public static AdaptationName forName(final String name)
    {
        return new AdaptationName(name);
    }

    public String getStringName()
    {
        return this.stringName;
    }

    @Override
    public boolean equals(final Object obj)
    {
        return this == obj
            || obj instanceof AdaptationName && this.stringName.equals(((AdaptationName) obj).stringName);
    }

    @Override
    public int hashCode()
    {
        return this.stringName.hashCode();
    }

    @Override
    public String toString()
    {
        return this.stringName;
    }
}
