package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.schema.Path;

import java.util.Set;

/**
 * The Interface ApplicationMappingHelper.
 *
 */
public interface ApplicationMappingHelper<SC extends Field, TC extends Field, T extends Table<SC>> {

	/**
	 * Gets the application mapping based on the provided Schema pathes.
	 *
	 * @param applicationConfigSpec the application configuration specification.
	 * @param source the source application.
	 * @param target the target application.
	 * @param pathes the set of current schema paths.
	 * @return the application mapping.
	 * @throws DataExchangeException the data exchange exception.
	 */
	ApplicationMapping<SC, TC> getApplicationMapping(final ConfigurationSpec<T> applicationConfigSpec,
			final CommonApplication source, final CommonApplication target, final Set<Path> pathes)
			throws DataExchangeException;

	/**
	 * Gets the application mapping based on the provided table mapping list.
	 *
	 * @param applicationConfigSpec the application configuration specification.
	 * @param source the source application.
	 * @param target the target application.
	 * @param tableMappingList the table mapping list.
	 * @return the application mapping.
	 * @throws DataExchangeException the data exchange exception.
	 */
	ApplicationMapping<SC, TC> getApplicationMapping(final ConfigurationSpec<T> applicationConfigSpec,
			final CommonApplication source, final CommonApplication target,
			final TableMappingList<SC, TC> tableMappingList) throws DataExchangeException;

}
