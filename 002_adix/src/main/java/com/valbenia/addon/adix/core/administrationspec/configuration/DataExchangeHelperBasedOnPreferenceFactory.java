package com.valbenia.addon.adix.core.administrationspec.configuration;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.CSVExportDataExchangeHelperContext;
import com.valbenia.addon.dex.CSVImportDataExchangeHelperContext;
import com.valbenia.addon.dex.DataExchangeHelperContext;
import com.valbenia.addon.dex.SpreadsheetExportDataExchangeHelperContext;
import com.valbenia.addon.dex.SpreadsheetImportDataExchangeHelperContext;

/**
 * This enum is used to get the data exchange helper which extends the abstract class DataExchangeHelperBasedOnPreference
 * based on the {@link DataExchangeHelperContext}.
 * 
 */
public enum DataExchangeHelperBasedOnPreferenceFactory {
    /**
     * Singleton that has enum implementation.
     */
    INSTANCE;

    /**
     * @param context
     *            The context for data exchange.
     * @return The data exchange helper which extends DataExchangeHelperBasedOnPreference.
     * @throws DataExchangeException
     *             Exception that handles the validation.
     */
    @SuppressWarnings("rawtypes")
    public DataExchangeHelperBasedOnPreference getDataExchangeHelperBasedOnPreference(DataExchangeHelperContext context) throws DataExchangeException {
        // Branches are checked in order with isInstance. A null context matches none of them and
        // gets the error, as does any other context type; null is never returned.
        if (CSVExportDataExchangeHelperContext.class.isInstance(context)) {
            // Each call builds a new helper. getDataExchangeSpec fills the matched beans only
            // while they are still null, so a helper carries per-run state that must not be shared
            // between runs.
            return new CSVExportDataExchangeHelperBasedOnPreference();
        } else if (CSVImportDataExchangeHelperContext.class.isInstance(context)) {
            return new CSVImportDataExchangeHelperBasedOnPreference();
        } else if (SpreadsheetExportDataExchangeHelperContext.class.isInstance(context)) {
            return new SpreadsheetExportDataExchangeHelperBasedOnPreference();
        } else if (SpreadsheetImportDataExchangeHelperContext.class.isInstance(context)) {
            return new SpreadsheetImportDataExchangeHelperBasedOnPreference();
        } else
            throw new DataExchangeException(UserMessage.createError(("Not yet implemented.")));
    }

}
