/*
 * Holds one process-wide set of format-specific mapping helpers behind static getters. The single
 * instance is created by init, which ApplicationMappingHelperFactoryBridge.init calls through its
 * synchronized wrapper, and each static getter then delegates to the spec given at that time.
 * Every getter must run after init; before then, or when init received a null spec, it throws
 * IllegalStateException.
 */
package com.valbenia.addon.dex.common.generation;

/**
 * The Class ApplicationMappingHelperFactory.
 *
 */
public final class ApplicationMappingHelperFactory {

    /** The factory. */
    private static ApplicationMappingHelperFactory FACTORY;

    /** The spec. */
    private final ApplicationMappingHelperSpec spec;

    /**
     * Instantiates a new application mapping helper factory.
     *
     * @param spec the spec
     */
    private ApplicationMappingHelperFactory(final ApplicationMappingHelperSpec spec) {
        // Stored as given; a null spec is accepted here and only detected later, by the getters.
        this.spec = spec;
    }

    /**
     * Returns the Transfer Application Mapping helper.
     *
     * @return the Transfer application mapping helper.
     */
    public static TransferApplicationMappingHelper getApplicationMappingForTransferHelper() {
        // Both checks are needed: FACTORY is null before init, while spec is null if init was
        // passed null; in either case no helper can be returned.
        if ((FACTORY == null) || (FACTORY.spec == null)) {
            throw new IllegalStateException("Not initialized yet.");
        }
        // Returns whatever the spec returns, so a null from the spec reaches the caller unchanged.
        return FACTORY.spec.getApplicationMappingForTransferHelper();
    }

    /**
     * Same guard as the transfer getter; each remaining format getter repeats it before
     * delegating.
     */
    public static XMLExportApplicationMappingHelper getApplicationMappingForXMLExportHelper() {
        if ((FACTORY == null) || (FACTORY.spec == null)) {
            throw new IllegalStateException("Not initialized yet.");
        }
        return FACTORY.spec.getApplicationMappingForXMLExportHelper();
    }

    public static XMLImportApplicationMappingHelper getApplicationMappingForXMLImportHelper() {
        if ((FACTORY == null) || (FACTORY.spec == null)) {
            throw new IllegalStateException("Not initialized yet.");
        }
        return FACTORY.spec.getApplicationMappingForXMLImportHelper();
    }

    public static SQLExportApplicationMappingHelper getApplicationMappingForSQLExportHelper() {
        if ((FACTORY == null) || (FACTORY.spec == null)) {
            throw new IllegalStateException("Not initialized yet.");
        }
        return FACTORY.spec.getApplicationMappingForSQLExportHelper();
    }

    public static SQLImportApplicationMappingHelper getApplicationMappingForSQLImportHelper() {
        if ((FACTORY == null) || (FACTORY.spec == null)) {
            throw new IllegalStateException("Not initialized yet.");
        }
        return FACTORY.spec.getApplicationMappingForSQLImportHelper();
    }

    /**
     * Returns the CSV Import Application Mapping Helper.
     *
     * @return the CSV import application mapping helper.
     */
    public static CSVImportApplicationMappingHelper getApplicationMappingForCSVImportHelper() {
        if ((FACTORY == null) || (FACTORY.spec == null)) {
            throw new IllegalStateException("Not initialized yet.");
        }
        return FACTORY.spec.getApplicationMappingForCSVImportHelper();
    }

    /**
     * Returns the CSV Export Application Mapping Helper.
     *
     * @return the CSV export application mapping helper.
     */
    public static CSVExportApplicationMappingHelper getApplicationMappingForCSVExportHelper() {
        if ((FACTORY == null) || (FACTORY.spec == null)) {
            throw new IllegalStateException("Not initialized yet.");
        }
        return FACTORY.spec.getApplicationMappingForCSVExportHelper();
    }

    public static SpreadsheetImportApplicationMappingHelper getApplicationMappingForSpreadsheetImportHelper() {
        if ((FACTORY == null) || (FACTORY.spec == null)) {
            throw new IllegalStateException("Not initialized yet.");
        }
        return FACTORY.spec.getApplicationMappingForSpreadsheetImportHelper();
    }

    public static SpreadsheetExportApplicationMappingHelper getApplicationMappingForSpreadsheetExportHelper() {
        if ((FACTORY == null) || (FACTORY.spec == null)) {
            throw new IllegalStateException("Not initialized yet.");
        }
        return FACTORY.spec.getApplicationMappingForSpreadsheetExportHelper();
    }

    /**
     * Initializes the factory once.
     *
     * @param spec the spec
     */
    protected static synchronized void init(final ApplicationMappingHelperSpec spec) {
        // Reading and setting FACTORY inside this synchronized method keeps two concurrent calls
        // from both creating an instance.
        if (FACTORY == null) {
            FACTORY = new ApplicationMappingHelperFactory(spec);
            // Returns early so the exception below is thrown only when an instance already exists.
            return;
        }
        // A second call fails even with the same spec, so init succeeds at most once while this
        // class stays loaded; nothing resets FACTORY.
        throw new IllegalStateException("Already initialized.");
    }
}
