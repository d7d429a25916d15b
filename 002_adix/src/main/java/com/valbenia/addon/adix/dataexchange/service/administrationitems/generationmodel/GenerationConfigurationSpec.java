package com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.mapping.Table;

import java.util.Collection;
import java.util.Locale;

/**
 * The Interface GenerationConfigurationSpec.
 *
 * @param <T> the generic type
 */
public interface GenerationConfigurationSpec<T extends Table> {
	
	/**
	 * Gets the list of root table.
	 *
	 * @return the root tables
	 */
	public Collection<T> getAllTables() throws DataExchangeException;
	
	/**
	 * Gets the application type.
	 *
	 * @return the application type
	 */
	public ApplicationType getApplicationType();
	
	/**
	 * Gets the locale.
	 *
	 * @return the locale
	 */
	public Locale getLocale();
}
