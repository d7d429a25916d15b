package com.valbenia.addon.adix.core.source;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.Field;

/**
 *  This interface is used to read source tables.
 * 
 */
public interface DataSource <C extends Field>{

	/**
	 * Allows to go to the next table.
	 * 
	 * @return the source table.
	 * @throws DataExchangeException
	 */
	public SourceTable<C> nextTable() throws DataExchangeException;
}
