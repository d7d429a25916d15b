package com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 * Factory class storing all methods relative to the creation and retrieval of a {@link DEXTableMapping} object
 *
 */
public final class DEXTableMappingFactory {

    //
    // Variables
    //

    private static final DEXTableMappingFactory INSTANCE = new DEXTableMappingFactory();

    //
    // Constructors
    //

    private DEXTableMappingFactory() {
    }

    /**
     * Get the singleton instance of {@link DEXTableMappingFactory}
     * 
     * @return The singleton instance
     */
    public static DEXTableMappingFactory getInstance() {
        // The factory holds no state of its own. Each call works on its own probe bean.
        return INSTANCE;
    }

    /**
     * Retrieve the {@link DEXTableMapping} according to Source and Target DataModel Table
     * 
     * @param dataset
     * @param fkSourceTable
     * @param fkTargetTable
     * @return The {@link DEXTableMapping} or <i>null</i> if the table mapping doesn't exist
     * @throws DataExchangeException
     */
    public DEXTableMapping getTableMapping(Adaptation dataset, String fkSourceTable, String fkTargetTable) throws DataExchangeException {
        // Both keys are required. An empty key fails with the not-found-table error instead of
        // returning null.
        if (AddonStringUtils.isEmpty(fkSourceTable)) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTable());
        }
        if (AddonStringUtils.isEmpty(fkTargetTable)) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTable());
        }

        // This bean is the query probe. The two keys set here feed a request built on the same two
        // paths, and the same instance is filled and returned on a match.
        DEXTableMapping tableMapping = new DEXTableMapping(dataset);
        tableMapping.setFKTableSource(fkSourceTable);
        tableMapping.setFKTableTarget(fkTargetTable);

        StringBuilder request = tableMapping.createSimpleRequest(
                DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource,
                DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget);

        RequestResult requestResult = tableMapping.getRequestResult(request);

        try {
            Adaptation record;

            // Only the first matching record is loaded and any further matches are ignored. No
            // match gives null.
            if ((record = requestResult.nextAdaptation()) == null) {
                return null;
            }

            tableMapping.load(record);
        } finally {
            // Closed in finally so the result is released even when load throws.
            requestResult.close();
        }

        return tableMapping;
    }

}
