/*
 * Keeps one process-wide HistoryOperations implementation behind a static holder. The
 * implementation is registered once, when HistoryOperationsFactoryBridge calls init. From then on
 * getHistoryOperations hands it to every caller, so init must run before any history lookup.
 */
package com.valbenia.addon.tese;

/**
 * Holds the single HistoryOperations implementation. The constructor is private, so init is the
 * only place an instance is created.
 */
public final class HistoryOperationsFactory
{

    private final HistoryOperations historyOperations;

    private static HistoryOperationsFactory FACTORY;

    private HistoryOperationsFactory(final HistoryOperations historyOperations)
    {
        this.historyOperations = historyOperations;
    }

    /**
     * Throws IllegalStateException until init has run once.
     */
    public static HistoryOperations getHistoryOperations()
    {
        if (FACTORY == null)
        {
            throw new IllegalStateException("Not initialized");
        }
        return FACTORY.historyOperations;
    }

    /**
     * this method is protected as it is only intended to be called from {@link HistoryOperationsFactoryBridge}
     *
     * @param historyOperations
     *        implemented history operations
     */
    protected static synchronized void init(final HistoryOperations historyOperations)
    {
        // A second registration throws instead of replacing, so the first implementation stays for
        // the life of the class.
        if (FACTORY != null)
        {
            throw new IllegalStateException("Already initialized");
        }
        FACTORY = new HistoryOperationsFactory(historyOperations);
    }

}
