/*
 * Keeps one process-wide SearchOperations implementation behind a static holder. The
 * implementation is registered once, when SearchOperationsFactoryBridge calls init. From then on
 * getSearchOperations hands it to every caller, so init must run before any search.
 */
package com.valbenia.addon.tese;

/**
 * Holds the single SearchOperations implementation. The constructor is private, so init is the
 * only place an instance is created.
 */
public final class SearchOperationsFactory
{

    private final SearchOperations searchOperations;

    private static SearchOperationsFactory FACTORY;

    private SearchOperationsFactory(final SearchOperations searchOperations)
    {
        this.searchOperations = searchOperations;
    }

    /**
     * Throws IllegalStateException until init has run once.
     */
    public static SearchOperations getSearchOperations()
    {
        if (FACTORY == null)
        {
            throw new IllegalStateException("Not initialized");
        }
        return FACTORY.searchOperations;
    }

    /**
     * this method is protected as it is only intended to be called from {@link SearchOperationsFactoryBridge}
     *
     * @param searchOperations
     *        implemented search operations
     */
    protected static synchronized void init(final SearchOperations searchOperations)
    {
        // A second registration throws instead of replacing, so the first implementation stays for
        // the life of the class.
        if (FACTORY != null)
        {
            throw new IllegalStateException("Already initialized");
        }
        FACTORY = new SearchOperationsFactory(searchOperations);
    }

}
