/*
 * Static holder that cannot be instantiated; its one method returns
 * ProfileListContext.forOwningAdaptation unchanged.
 */
package com.valbenia.addon.utils;

import com.valbenia.service.directory.ProfileListContext;

/**
 * Profiles of the directory.
 */
public final class AddonProfileUtils
{
    private AddonProfileUtils()
    {
    }

    /** The context that lists the profiles that can own a dataset or a dataspace. */
    public static ProfileListContext getProfileListContextForOwningAdaptation()
    {
        return ProfileListContext.forOwningAdaptation();
    }
}
