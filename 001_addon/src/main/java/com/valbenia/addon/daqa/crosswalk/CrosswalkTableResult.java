/*
 * Pairs a table with the list of per-record crosswalk results for it.
 */
package com.valbenia.addon.daqa.crosswalk;

import com.onwbp.adaptation.AdaptationTable;

import java.util.List;

public interface CrosswalkTableResult
{
    public AdaptationTable getTable();
       
    public List<CrosswalkRecordResult> getResults();
}
