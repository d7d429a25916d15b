package com.valbenia.addon.tese.core.crosswalk;

import com.valbenia.addon.tese.core.TeseConfiguration;

/**
 * This bridge class is to expose the protected method of <code>CrosswalkConfiguration</code> in
 * other packages.
 */
public final class CrosswalkMatchingBridge
{

    /**
     * Works because this class shares a package with CrosswalkConfiguration, where protected
     * members are accessible.
     */
    public static TeseConfiguration getTeseConfiguration(final CrosswalkConfiguration configuration)
    {
        return configuration.getTeseConfiguration();
    }

}
