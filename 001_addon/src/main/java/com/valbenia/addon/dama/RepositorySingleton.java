package com.valbenia.addon.dama;

import com.valbenia.instance.Repository;

/**
 * Singleton keeping a reference to the Repository it was initialized with.
 */
public final class RepositorySingleton {
    
    private static RepositorySingleton INSTANCE;
    private final Repository repository;

    private RepositorySingleton(final Repository repository) {
        this.repository = repository;
    }

    /**
     * The first call stores the repository. The same (equal) repository again does nothing, but a
     * different repository throws.
     */
    public static void init(final Repository repository) {
        if(INSTANCE == null) {
            INSTANCE = new RepositorySingleton(repository);
            return;
        }
        if(INSTANCE.repository.equals(repository)) {
            return;
        }
        throw new IllegalStateException("Already initialized.");
    }

    /**
     * Throws until init has run, and again after reset().
     */
    public static RepositorySingleton getInstance() {
        if(INSTANCE == null) {
            throw new IllegalStateException("Not initialized.");
        }
        return INSTANCE;
    }

    /**
     * reset is for setting back to null the instance
     */
    public static void reset() {
        INSTANCE = null;
    }

    public Repository getRepository() {
        return this.repository;
    }
}
