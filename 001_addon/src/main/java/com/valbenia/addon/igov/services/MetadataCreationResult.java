package com.valbenia.addon.igov.services;

import com.onwbp.adaptation.PrimaryKey;

/**
 * The Interface MetadataCreationResult.
 *
 */
public interface MetadataCreationResult extends ServiceResult {

    /**
     * Gets the primary key.
     *
     * @return the primary key
     */
    public PrimaryKey getPrimaryKey();
}
