package com.valbenia.addon.dpra.function.execution.context;

import com.onwbp.adaptation.AdaptationHome;

/**
 * Function execution context on dataspace.
 */
public interface ExecutionContextOnDataspace extends ExecutionContext {

    /**
     * Find the dataspace in which the function is invoked in context.
     */
    AdaptationHome getCurrentDataspace();

}
