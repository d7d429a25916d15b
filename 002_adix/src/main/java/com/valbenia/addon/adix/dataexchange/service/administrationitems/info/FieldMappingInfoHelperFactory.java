package com.valbenia.addon.adix.dataexchange.service.administrationitems.info;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.instance.Repository;

/**
 * Selects the FieldMappingInfoHelper for a service type.
 */
public final class FieldMappingInfoHelperFactory {
    /** The Constant INSTANCE */
    private static final FieldMappingInfoHelperFactory INSTANCE = new FieldMappingInfoHelperFactory();

    /**
     * Private constructor
     */
    private FieldMappingInfoHelperFactory() {
    }

    /**
     * Returns field mapping info helper factory instance.
     *
     * @return FieldMappingInfoHelperFactory
     */
    public static FieldMappingInfoHelperFactory getInstance() {
        // The factory holds no state. Each helper it returns is a new instance.
        return INSTANCE;
    }

    /**
     * Returns the {@link FieldMappingInfoHelper} of the service type.
     *
     * @param serviceType
     * @param repository
     *
     * @return FieldMappingInfoHelper, or null if the service type has none
     *
     * @throws DataExchangeException
     */
    public FieldMappingInfoHelper getFieldMappingInfoHelper(ServiceType serviceType, Repository repository) throws DataExchangeException {
        // Each call builds a new helper, whose constructor reads the cache and can throw
        // DataExchangeException.
        if(ServiceType.CSV_EXPORT == serviceType) {
            return new CSVExportFieldMappingInfoHelper();
        } else if(ServiceType.CSV_IMPORT == serviceType) {
            return new CSVImportFieldMappingInfoHelper();
        } else if(ServiceType.SPREADSHEET_EXPORT == serviceType) {
            return new SpreadsheetExportFieldMappingInfoHelper();
        } else if(ServiceType.SPREADSHEET_IMPORT == serviceType) {
            return new SpreadsheetImportFieldMappingInfoHelper();
        }

        // Service types other than the four CSV and spreadsheet import/export types have no
        // helper, so callers must handle null.
        return null;
    }
}
