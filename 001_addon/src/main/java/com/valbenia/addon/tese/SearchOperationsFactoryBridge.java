/*
 * Public entry point that forwards to the protected init of SearchOperationsFactory; a second call
 * throws IllegalStateException from init.
 */
package com.valbenia.addon.tese;

/**
 * A provider for accessing callbacks
 */
public final class SearchOperationsFactoryBridge
{
    /**
     * Set the factory for operations
     *
     * @param searchOperations
     *        implemented search operations
     */
    public static synchronized void initSearchOperations(final SearchOperations searchOperations)
    {
        SearchOperationsFactory.init(searchOperations);
    }

}
