/*
 * Static forwarders that let callers fill the state a MatchingRecordFilter reads in accept, whose
 * setters are protected and final. Each call replaces the bespoke parameters, pivot record or
 * transient record context held by that filter.
 */
package com.valbenia.addon.daqa;

import com.onwbp.adaptation.Adaptation;

import java.util.List;

/**
 * A provider for accessing call backs in {@link com.valbenia.addon.daqa.MatchingRecordFilter}
 */
public final class MatchingRecordFilterBridge
{
    public static void setBespokeParameters( MatchingRecordFilter filter, List<BespokeParameter> bespokeParameters )
    {
        filter.setBespokeParameters(bespokeParameters);
    }
    
    public static void setPivotRecord( MatchingRecordFilter filter, Adaptation pivotRecord )
    {
        filter.setPivotRecord(pivotRecord);
    }
    
    public static void setTransientRecordContext( MatchingRecordFilter filter, TransientRecordContext recordContext )
    {
        filter.setTransientRecordContext(recordContext);
    }
    
}
