package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.CSVImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.EBXField;

/**
 * The Interface CSVImportApplicationMappingHelper.
 *
 */
public interface CSVImportApplicationMappingHelper
        extends ApplicationMappingHelper<CSVField, EBXField, CSVTable> {

    /**
     * Gets the application mapping.
     *
     * @param configurationSpec the configuration specification.
     *
     * @return the application mapping.
     * @throws DataExchangeException the data exchange exception.
     */
    ApplicationMapping<CSVField, EBXField> getApplicationMapping(
            final CSVImportConfigurationSpec configurationSpec) throws DataExchangeException;
}
