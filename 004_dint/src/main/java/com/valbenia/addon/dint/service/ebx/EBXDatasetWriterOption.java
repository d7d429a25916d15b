package com.valbenia.addon.dint.service.ebx;

import com.onwbp.adaptation.Adaptation;

/**
 * Writer settings for a target dataset as a whole rather than a single table.
 */
public interface EBXDatasetWriterOption extends EBXWriterOption {

    /**
     * It is the dataset where you want to write
     * @return the dataset
     */
    Adaptation getDataset();

    boolean isTableFailureIgnored();
}
