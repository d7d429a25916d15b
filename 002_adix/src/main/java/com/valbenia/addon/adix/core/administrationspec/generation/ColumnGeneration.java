/*
 * Generates one table's column fields of type C, as CSVColumnGeneration does for CSV.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.Field;

public interface ColumnGeneration <C extends Field>{

	ColumnGenerationResult<C> generateFields() throws DataExchangeException;
}
