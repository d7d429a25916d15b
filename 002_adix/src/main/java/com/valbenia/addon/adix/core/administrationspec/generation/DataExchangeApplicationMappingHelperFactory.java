/*
 * Chooses the mapping helper for a service type: one shared factory instance is returned by
 * getInstance, and each lookup builds a new helper, either XML export or XML import, failing on
 * any other type.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ServiceType;

public final class DataExchangeApplicationMappingHelperFactory
{
  /**
   * Created eagerly when the class loads, so getInstance needs no locking.
   */
  private static final DataExchangeApplicationMappingHelperFactory FACTORY = new DataExchangeApplicationMappingHelperFactory();

  private DataExchangeApplicationMappingHelperFactory()
  {
    // Constructor for singleton class
  }

  public static DataExchangeApplicationMappingHelperFactory getInstance()
  {
    return FACTORY;
  }

  /**
   * Get implementation of DataExchangeApplicationMappingHelper
   * 
   * @param serviceType
   * @return the helper for the given service type
   * @throws DataExchangeException
   */
  public DataExchangeApplicationMappingHelper getDataExchangeApplicationMappingHelper(final ServiceType serviceType)
      throws DataExchangeException
  {
    // The comparison is by identity, so a null service type matches neither branch and ends in the
    // invalid action error below.
    if (ServiceType.XML_EXPORT == serviceType)
    {
      return (new XMLExportDataExchangeApplicationMappingHelper());
    }
    else if (ServiceType.XML_IMPORT == serviceType)
    {
      return new XMLImportDataExchangeApplicationMappingHelper();
    }
    throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
  }
}
