package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.SpreadsheetImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;

/**
 * Maps spreadsheet fields to EBX fields from spreadsheet tables. The extra overload builds the
 * mapping from a spreadsheet import configuration spec alone.
 */
public interface SpreadsheetImportApplicationMappingHelper
        extends ApplicationMappingHelper<SpreadsheetField, EBXField, SpreadsheetTable> {

    /**
     * Gets the application mapping.
     *
     * @param configurationSpec the configuration specification.
     *
     * @return the application mapping.
     * @throws DataExchangeException the data exchange exception.
     */
    ApplicationMapping<SpreadsheetField, EBXField> getApplicationMapping(
            final SpreadsheetImportConfigurationSpec configurationSpec)
            throws DataExchangeException;
}
