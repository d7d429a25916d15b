package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.Table;

/**
 * Builds the application mapping for a configuration spec.
 */
public interface DataExchangeApplicationMappingHelper<SC extends Field, TC extends Field, ST extends Table<SC>>
{
  /**
   * Return the application mapping for the given configuration
   * 
   * @param configSpec
   * @return the application mapping
   * @throws DataExchangeException
   */
  public ApplicationMapping<SC, TC> getApplicationMapping(final ConfigurationSpec<ST> configSpec) throws DataExchangeException;
}
