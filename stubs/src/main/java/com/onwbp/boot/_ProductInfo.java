package com.onwbp.boot;

/** Stands in for the platform's API: com.onwbp.boot._ProductInfo. */
public final class _ProductInfo
{
    private _ProductInfo()
    {
    }

    /** The build number of the stand-in: its jar's implementation version, "0" when it has none. */
    public static String getProductBuildNumber()
    {
        final Package p = _ProductInfo.class.getPackage();
        final String version = p == null ? null : p.getImplementationVersion();
        return version == null ? "0" : version;
    }
}
