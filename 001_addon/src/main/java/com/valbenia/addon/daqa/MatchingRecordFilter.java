package com.valbenia.addon.daqa;

import com.onwbp.adaptation.Adaptation;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Abstract class <i>MatchingRecordFilter</i> to extend in order to filter the pivot field cursors.
 * <p/>
 * <p>
 * Up to you to handle:
 * <ul>
 * <li>Localization</li>
 * <li>Date</li>
 * <li>Etc.</li>
 * </ul>
 * <br />
 * The filter is based on a <b>pivot record{@link #getPivotRecord()} </b> <br />
 * This pivot record is accessible during the accept method by all the following methods:
 * <ul>
 * <li>{@link #getPivotRecord()}</li>
 * <li>{@link #getBespokeParameters()}</li>
 * <li>{@link #getTransientRecordContext()}</li>
 * </ul>
 */
public abstract class MatchingRecordFilter
{

    /**
     * Each records that are candidate to be merge with the pivot record are firstly evaluated when matchTable is launched. If this method return false, the record
     * candidate will not be merged.
     * 
     * @param matchingRecordContext
     *        the record used to evaluate the rule
     * @return true if the rule are accept
     */
    public abstract boolean accept( Adaptation matchingRecordContext );

    /** A list of bespoke parameters provide for a matching policy, these are declared in the configuration. */
    private List < BespokeParameter > bespokeParameters = new ArrayList < BespokeParameter >();

    /** The pivot (golden record to merge with) */
    private Adaptation pivotRecord;

    /** The transient record context used to merge */
    private TransientRecordContext recordContext;

    /**
     * Called through MatchingRecordFilterBridge before accept runs. Until then the list is empty.
     */
    protected final void setBespokeParameters( List < BespokeParameter > bespokeParameters )
    {
        this.bespokeParameters = bespokeParameters;
    }

    /**
     * Get the declared bespoke parameters
     * 
     * @return a list of bespoke parameters provide for a matching policy, these are declared in the configuration.
     */
    public final List < BespokeParameter > getBespokeParameters()
    {
        return bespokeParameters;
    }

    /**
     * Called through MatchingRecordFilterBridge. getPivotRecord returns null until this has run.
     */
    protected final void setPivotRecord( Adaptation pivotRecord )
    {
        this.pivotRecord = pivotRecord;
    }

    /**
     * Get the pivot record used for matching.
     * 
     * @return pivot (golden record to merge with).
     */
    public final Adaptation getPivotRecord()
    {
        // Final so that subclasses use the injected pivot and cannot replace the lookup.
        return pivotRecord;
    }

    /**
     * Called through MatchingRecordFilterBridge. getTransientRecordContext returns null until this
     * has run.
     */
    protected final void setTransientRecordContext( TransientRecordContext recordContext )
    {
        this.recordContext = recordContext;
    }

    /**
     * Get the transientRecordContext used for the merge
     * 
     * @return the transient record context used to merge
     */
    public final TransientRecordContext getTransientRecordContext()
    {
        return recordContext;
    }
}
