package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.CSVExportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;

/**
 * The Interface CSVExportApplicationMappingHelper.
 *
 */
public interface CSVExportApplicationMappingHelper
        extends ApplicationMappingHelper<EBXField, CSVField, EBXTable> {

    /**
     * Gets the application mapping.
     *
     * @param configurationSpec the configuration specification.
     *
     * @return the application mapping.
     * @throws DataExchangeException the data exchange exception.
     */
    ApplicationMapping<EBXField, CSVField> getApplicationMapping(
            final CSVExportConfigurationSpec configurationSpec) throws DataExchangeException;
}
