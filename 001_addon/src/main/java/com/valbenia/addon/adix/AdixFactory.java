/*
 * Holds one process-wide pair of import and export implementations, set once through init and read
 * by the static getters.
 */
package com.valbenia.addon.adix;

public final class AdixFactory {

    private final AdixImport importImpl;
    private final AdixExport exportImpl;

    private static AdixFactory FACTORY;

    private AdixFactory(AdixImport importImpl, AdixExport exportImpl) {

        super();
        this.importImpl = importImpl;
        this.exportImpl = exportImpl;
    }

    protected static synchronized void init(AdixImport importImpl, AdixExport exportImpl) {

        // A second init throws rather than replacing the pair already in use.
        if (FACTORY != null) {
            throw new IllegalStateException("Already initialized.");
        }
        FACTORY = new AdixFactory(importImpl, exportImpl);
    }

    /**
     * Before init runs, FACTORY is null and this throws NullPointerException.
     */
    public static AdixImport getAdixImport() {

        return FACTORY.importImpl;
    }

    public static AdixExport getAdixExport() {

        return FACTORY.exportImpl;
    }
}
