package com.valbenia.addon.dqid;

import com.valbenia.instance.Repository;

import java.util.List;
import java.util.Locale;

/**
 * This class allows to get the repository instance used by 'Watchdog for data quality indicators addon'.
 *
 */
public final class RepositoryFactory {

    private final Repository repository;
    /**
     * Set only through init; stays null until then.
     */
    private static RepositoryFactory FACTORY;

    /**
     * Constructor of the class.
     *
     * @param repository instance of Repository to be used for addon.
     */
    public RepositoryFactory(final Repository repository) {
        // A public constructor makes an instance separate from the singleton returned by
        // getInstance.
        this.repository = repository;
    }

    /**
     * Responsible to retrieve current singleton FACTORY of RepositoryFactory
     *
     * @return The current FACTORY (if it is initialized).
     */
    public static RepositoryFactory getInstance() {
        // Returns null before init rather than throwing, so callers must check.
        if (FACTORY == null) {
            return null;
        }
        return FACTORY;
    }

    /**
     * Initialize the factory.
     *
     * @param repository the current repository to used as the singleton.
     */
    public static synchronized void init(final Repository repository) {
        // A second init always throws, even with the same repository; the singleton cannot be
        // replaced.
        if (FACTORY != null) {
            throw new IllegalStateException("Already initialized.");
        }
        FACTORY = new RepositoryFactory(repository);
    }

    /**
     * Gets the repository
     *
     * @return The repository
     */
    public Repository getRepository() {
        return this.repository;
    }

    public List<Locale> getLocales() {
        return this.repository.getLocales();
    }

}
