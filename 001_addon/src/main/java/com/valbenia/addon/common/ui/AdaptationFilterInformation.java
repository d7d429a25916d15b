/*
 * Wraps an AdaptationFilter together with the time it was last read or written, so the cache can
 * drop entries left idle for more than an hour.
 */
package com.valbenia.addon.common.ui;

import com.onwbp.adaptation.AdaptationFilter;

public final class AdaptationFilterInformation
{

    private AdaptationFilter adaptationFilter;
    private long lastUpdate; // System time

    private void updateTimestamp()
    {
        this.lastUpdate = System.currentTimeMillis();
    }

    public boolean mustBeRemoved()
    {
        // 3600000 ms is 60 × 60 × 1000.
        return System.currentTimeMillis() - this.lastUpdate > 3600000; // 1 hour
    }

    public AdaptationFilter getAdaptationFilter()
    {
        updateTimestamp();
        return this.adaptationFilter;
    }

    public void setAdaptationFilter(AdaptationFilter adaptationFilter)
    {
        updateTimestamp();
        this.adaptationFilter = adaptationFilter;
    }
}
