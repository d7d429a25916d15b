package com.onwbp.boot;

/** Stands in for the platform's API: com.onwbp.boot.TibcoCloud, whether the platform runs as the cloud service. */
public final class TibcoCloud
{
    private TibcoCloud()
    {
    }

    /** True when the system property onwbp.cloud.enabled is "true". */
    public static boolean isEnabled()
    {
        return Boolean.getBoolean("onwbp.cloud.enabled");
    }
}
