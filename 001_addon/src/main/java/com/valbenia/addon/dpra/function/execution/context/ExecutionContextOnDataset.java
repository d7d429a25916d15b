package com.valbenia.addon.dpra.function.execution.context;

import com.onwbp.adaptation.Adaptation;

/**
 * Function execution context on dataset.
 */
public interface ExecutionContextOnDataset extends ExecutionContextOnDataspace {

    /**
     * Find the dataset in which the function is invoked in context.
     */
    Adaptation getCurrentDataset();

}
