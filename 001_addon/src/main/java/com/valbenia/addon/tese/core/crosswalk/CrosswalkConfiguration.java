package com.valbenia.addon.tese.core.crosswalk;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.core.TeseConfiguration;

import java.util.Date;

/**
 * This class provides the crosswalk configuration, the customer need the use as the param of
 * engine
 */
public final class CrosswalkConfiguration
{

    /**
     * Hold on the parameters of crosswalk matching
     */
    private final TeseConfiguration teseConfiguration;

    /**
     * It is triggered when need store crosswalk searching results
     */
    private CrosswalkEventHandler   crosswalkEventHandler;

    /**
     * Stays null until setLastUpdateTime is called; nothing in this class assigns a default.
     */
    private Date                    lastUpdateTime;

    /**
     * @param numberOfRecords
     *            the number of matching for each record
     * @param minScoreFirstSearch
     *            the threshold of the first searching
     * @param minScoreSecondSearch
     *            the threshold of the second searching
     * @param thresholdSecondMatching
     *            the threshold of the item of <code>TeseScore</code>
     * @param table
     *            target table for matching
     */
    public CrosswalkConfiguration(final int numberOfRecords, final double minScoreFirstSearch, final double minScoreSecondSearch, final double thresholdSecondMatching, final AdaptationTable table)
    {
        // 100D and false are fixed here; the caller supplies only the count, the two search
        // thresholds, the item threshold and the table.
        this.teseConfiguration = new TeseConfiguration(numberOfRecords, minScoreFirstSearch, minScoreSecondSearch, 100D, thresholdSecondMatching, false, table);
    }

    public CrosswalkEventHandler getCrosswalkEventHandler()
    {
        return crosswalkEventHandler;
    }

    /**
     * May be left null; CrosswalkEngine.search then skips the callback.
     */
    public void setCrosswalkEventHandler(final CrosswalkEventHandler crosswalkEventHandler)
    {
        this.crosswalkEventHandler = crosswalkEventHandler;
    }

    /**
     * Protected, so it is reachable only inside this package; other packages go through
     * CrosswalkMatchingBridge.
     */
    protected TeseConfiguration getTeseConfiguration()
    {
        return teseConfiguration;
    }

    public Date getLastUpdateTime()
    {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(final Date lastUpdateTime)
    {
        this.lastUpdateTime = lastUpdateTime;
    }

}
