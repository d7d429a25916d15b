package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;

import java.util.Set;

/**
 * The Interface SQLTableGeneration.
 *
 */
public interface SQLTableGeneration {

	/**
	 * Generates SQL tables.
	 *
	 * @param sqlcatalogName the sql catalog name
	 * @param sqlschemaPattern the sql schema name pattern
	 * @param tablesnamingPattern the tablesnaming pattern
	 * @param excludeTableName the exclude table names
	 * @param type the service type
	 * @return the table generation result
	 * @throws DataExchangeException the data exchange exception
	 */
	TableGenerationResult<SQLField, SQLTable> generateTables(final String sqlcatalogName,
			final String sqlschemaPattern, final String tablesnamingPattern,
			final Set<String> excludeTableName, final ServiceType type)
			throws DataExchangeException;

}
