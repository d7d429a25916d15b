package com.valbenia.service.directory;

/** Stands in for the platform's API: com.valbenia.service.directory.ProfileListContext, for what a list of profiles is asked. */
public final class ProfileListContext
{
    private static final ProfileListContext OWNING_ADAPTATION = new ProfileListContext("owning adaptation");

    private final String purpose;

    private ProfileListContext(final String purpose)
    {
        this.purpose = purpose;
    }

    /** The profiles that may own a dataset or a record. */
    public static ProfileListContext forOwningAdaptation()
    {
        return OWNING_ADAPTATION;
    }

    @Override
    public String toString()
    {
        return this.purpose;
    }
}
