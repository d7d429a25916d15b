package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.XMLImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;

/**
 * Provides {@link ApplicationMapping} instances between an XML structure and an EBX model.
 *
 * @see XMLTableHelper
 */
public interface XMLImportApplicationMappingHelper
  extends ApplicationMappingHelper<XMLField, EBXField, XMLTable>
{

  /**
   * Returns an {@link ApplicationMapping} instance that is configured according to the data
   * provided in the passed {@link XMLImportConfigurationSpec}.
   *
   * @return an ApplicationMapping instance that is configured according to the data provided in the
   *         passed XMLImportConfigurationSpec.
   *
   * @see XMLTableHelper
   * @see ApplicationMapping
   */
  public ApplicationMapping<XMLField, EBXField> getApplicationMapping(XMLImportConfigurationSpec addonConfiguration)
                                                                                                                   throws DataExchangeException;

}
