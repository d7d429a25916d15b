/*
 * Passes the question of relational mode straight to the dataspace; a null dataspace throws a
 * NullPointerException.
 */
package com.valbenia.addon;

import com.onwbp.adaptation.AdaptationHome;

/**
 * Dataspaces.
 */
public final class AddonAdaptationHomeUtil
{
    private AddonAdaptationHomeUtil()
    {
    }

    /** Whether the dataspace keeps its data in relational mode (in tables of a database). */
    public static boolean isHomeRelationalMode(final AdaptationHome aHome)
    {
        return aHome.isRelationalMode();
    }
}
