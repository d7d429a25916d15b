package com.valbenia.addon.dint.dataaccess;

import com.valbenia.instance.Repository;

/**
 * This singleton is used to abstract the needs to manually add a reference to the repository
 * in all related Dint classes.
 */
public final class RepositoryAccessor
{

    /**
     * The {@link RepositoryAccessor} instance.
     */
    private static RepositoryAccessor instance;

    /**
     * Gets the instance.
     *
     * @return the instance, or <code>null</code> if not initialized
     */
    public static synchronized RepositoryAccessor getInstance()
    {
        // This is synchronized with init and reset, so a caller sees either null or a fully built
        // instance. It returns null before init and after reset.
        return instance;
    }

    /**
     * Initializes the instance with the repository.
     *
     * @param repository The repository instance.
     */
    public static synchronized void init(final Repository repository)
    {
        // init may run only once between resets. A second call throws instead of replacing the
        // repository other callers already hold.
        if (instance != null)
        {
            throw new IllegalStateException("Already initialized.");
        }
        instance = new RepositoryAccessor(repository);
    }

    /**
     * Reset the instance.
     */
    public static synchronized void reset()
    {
        // After a reset, init may be called again with another repository.
        instance = null;
    }

    /** Reference for repository access. */
    private final Repository repository;

    private RepositoryAccessor(final Repository repository)
    {
        this.repository = repository;
    }


    /**
     * Gets the repository.
     *
     * @return the repository
     */
    public Repository getRepository()
    {
        return repository;
    }

}
