package com.valbenia.addon.tese.core.crosswalk;

import com.onwbp.adaptation.PrimaryKey;

import java.util.List;

/**
 * search calls this only with a non-empty list, sorted best score first, before returning that
 * same list.
 */
public interface CrosswalkEventHandler
{

    /**
     * Method called each time a crosswalk has been executed
     * 
     * @param searchRecord
     *            The primary key of the record provided in input to crosswalk operation
     * @param crosswalkResults
     *            The crosswalk results
     */
    void onCrosswalkResult(PrimaryKey searchRecord, List<CrosswalkSearchingResult> crosswalkResults);
}
