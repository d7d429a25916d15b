package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.SpreadsheetExportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.SpreadsheetField;

/**
 * Maps EBX fields to spreadsheet fields from EBX tables. The extra overload builds the mapping
 * from a spreadsheet export configuration spec alone.
 */
public interface SpreadsheetExportApplicationMappingHelper
        extends ApplicationMappingHelper<EBXField, SpreadsheetField, EBXTable> {

    /**
     * Gets the application mapping.
     *
     * @param configurationSpec the configuration specification.
     *
     * @return the application mapping.
     * @throws DataExchangeException the data exchange exception.
     */
    ApplicationMapping<EBXField, SpreadsheetField> getApplicationMapping(
            final SpreadsheetExportConfigurationSpec configurationSpec)
            throws DataExchangeException;
}
