package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.SQLExportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.SQLField;

/**
 * The Interface SQLExportApplicationMappingHelper.
 *
 */
public interface SQLExportApplicationMappingHelper
        extends ApplicationMappingHelper<EBXField, SQLField, EBXTable> {

    /**
     * Gets the application mapping.
     *
     * @param configurationSpec the configuration specification.
     *
     * @return the application mapping.
     * @throws DataExchangeException the data exchange exception.
     */
    ApplicationMapping<EBXField, SQLField> getApplicationMapping(
            final SQLExportConfigurationSpec configurationSpec) throws DataExchangeException;
}
