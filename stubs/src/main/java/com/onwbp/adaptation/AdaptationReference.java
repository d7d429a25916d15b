package com.onwbp.adaptation;

/** Stands in for the platform's API: com.onwbp.adaptation.AdaptationReference (a dataset's persistent name). */
public class AdaptationReference extends AdaptationName
{
    protected AdaptationReference(final String persistentName)
    {
        super(persistentName);
    }

    public static AdaptationReference forPersistentName(final String persistentName)
    {
        return new AdaptationReference(persistentName);
    }
}
