/*
 * Public entry point that forwards to the protected init of HistoryOperationsFactory; a second
 * call throws IllegalStateException from init.
 */
package com.valbenia.addon.tese;

/**
 * A provider for accessing callbacks
 */
public final class HistoryOperationsFactoryBridge
{
    /**
     * Set the factory for operations
     *
     * @param historyOperations
     *        implemented history operations
     */
    public static synchronized void initHistoryOperations(final HistoryOperations historyOperations)
    {
        HistoryOperationsFactory.init(historyOperations);
    }

}
