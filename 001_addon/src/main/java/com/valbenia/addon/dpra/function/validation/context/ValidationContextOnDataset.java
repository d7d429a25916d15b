package com.valbenia.addon.dpra.function.validation.context;

import com.onwbp.adaptation.Adaptation;

/**
 * This interface give access to the current execution context for a given function.
 * <p>
 * The implementation of this interface should be loaded in the function on :
 * </p>
 * <ul>
 * <li>dataspace</li>
 * <li>and dataset</li>
 * </ul>
 */
public interface ValidationContextOnDataset {
    /**
     * Get the current {@link Adaptation} dataset.
     *
     * @return the dataset or null
     */
    public Adaptation getCurrentDataset();
}
