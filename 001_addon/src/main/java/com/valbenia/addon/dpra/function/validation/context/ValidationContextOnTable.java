package com.valbenia.addon.dpra.function.validation.context;

import com.onwbp.adaptation.AdaptationTable;

/**
 * This interface give access to the current execution context for a given function.
 * <p>
 * The implementation of this interface should be loaded in the function on :
 * <ul>
 * <li>dataspace</li>
 * <li>and dataset</li>
 * <li>and table</li>
 * </ul>
 *
 */
public interface ValidationContextOnTable extends ValidationContextOnDataset {
    /**
     * Get the current {@link AdaptationTable} table.
     *
     * @return the table or null
     */
    public AdaptationTable getCurrentTable();
}
