package com.valbenia.addon.dpra.function.validation.context;

import com.onwbp.adaptation.AdaptationHome;

/**
 * This interface give access to the current execution context for a given function.
 * <p>
 * The implementation of this interface should be loaded in the function on :
 * <ul>
 * <li>dataspace</li>
 * </ul>
 *
 */
public interface ValidationContextOnDataspace {
    /**
     * Get the current {@link AdaptationHome} dataspace.
     *
     * @return the dataspace or null
     */
    public AdaptationHome getCurrentDataspace();
}
