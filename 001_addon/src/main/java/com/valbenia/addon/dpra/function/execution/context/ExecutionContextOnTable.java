package com.valbenia.addon.dpra.function.execution.context;

import com.onwbp.adaptation.AdaptationTable;

/**
 * Function execution context on table (or history when available).
 */
public interface ExecutionContextOnTable extends ExecutionContextOnDataset {

    /**
     * Find the table or history table (if enabled and available) in which the function is invoked in context.
     */
    AdaptationTable getCurrentTable();

    /**
     * Obtain the XPath predicate related to the incremental handling of the linked records.
     * <p>
     * This context parameter contain an XPath predicate used to filter the records that
     * were <b>directly matching</b> the extra criteria (on record level) added to the
     * function parameters.
     * </p>
     * <p>
     * This parameter is set only if the function is marked as having potentially linked
     * records and if the related checkbox has been flagged for the current execution context.
     * </p>
     * <p>
     * This filter may be selecting zero records if the incremental
     * evaluation of linked records does not have to be made for this execution context.
     * <p>
     * If this parameter is set, it must be used to filter the records used to
     * compute the indicator.
     * </p>
     * @return An XPath predicate or <code>null</code> if the filter on linked record is disabled.
     */
    String getXpathFilterPredicate();
    
    /**
     * Obtain the information "flag" indicating if the linked record mechanism is enabled or not.
     * 
     * @return True if enabled, <code>false</code> otherwise.
     */
    boolean isLinkedRecordEnabled();
    
}
