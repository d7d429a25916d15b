package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.SQLImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;

/**
 * The Interface SQLImportApplicationMappingHelper.
 *
 */
public interface SQLImportApplicationMappingHelper
        extends ApplicationMappingHelper<SQLField, EBXField, SQLTable> {

    /**
     * Gets the application mapping.
     *
     * @param configurationSpec the configuration specification.
     *
     * @return the application mapping.
     * @throws DataExchangeException the data exchange exception.
     */
    ApplicationMapping<SQLField, EBXField> getApplicationMapping(
            final SQLImportConfigurationSpec configurationSpec) throws DataExchangeException;
}
