/*
 * Adapts an ImportDataExchangeConfigurationSpec to the ConfigurationSpec contract for an XML
 * import. The constructor validates and keeps the wrapped spec. The dataset and source tables are
 * supplied later through setters, the session comes from the wrapped spec, and the filters and
 * current table are never provided.
 */
package com.valbenia.addon.dex.configuration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Map;

/**
 * Defines the configuration specification of an XML import based on an
 * {@link ImportDataExchangeConfigurationSpec}.
 * 
 */
public final class XMLImportDataExchangeConfigurationSpec implements ConfigurationSpec<XMLTable>
{

  private final ImportDataExchangeConfigurationSpec configurationSpec;
  private Adaptation dexDataset;
  /**
   * Null until setSourceTables is called.
   */
  private List<XMLTable> sourceTables;

  /**
   * Defines the configuration specification of an XML import.
   * 
   * @param configurationSpec the configuration specification providing the user session.
   * 
   * @throws DataExchangeException
   */
  public XMLImportDataExchangeConfigurationSpec(ImportDataExchangeConfigurationSpec configurationSpec) throws DataExchangeException
  {
    if (configurationSpec == null)
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_IncorrectConfigurationSpec());
    }
    // This check runs only after the null check above, and it reports the same error message.
    if (configurationSpec.getSession() == null)
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_IncorrectConfigurationSpec());
    }
    this.configurationSpec = configurationSpec;
  }

  @Override
  public ServiceType getServiceType()
  {
    return ServiceType.XML_IMPORT;
  }
  
  @Override
  public Adaptation getCurrentDataset()
  {
    return dexDataset;
  }

  public void setCurrentDataset(Adaptation dexDataset)
  {
    this.dexDataset=dexDataset;
  }
  
  public void setSourceTables(List<XMLTable> sourceTables)
  {
    this.sourceTables=sourceTables;
  }
  
  @Override
  public List<XMLTable> getSourceTables()
  {
    // Returns null, not an empty list, when setSourceTables has not been called.
    return sourceTables;
  }

  @Override
  public Map<XMLTable, TableFilter> getSourceTableFilters()
  {
    // Always null, so callers must not iterate over the result without checking it first.
    return null;
  }

  @Override
  public AdaptationTable getCurrentTable()
  {
    return null;
  }
  
  @Override
  public Session getSession()
  {
    return configurationSpec.getSession();
  }
  
  public ImportDataExchangeConfigurationSpec getImportDataExchangeConfigurationSpec()
  {
    return configurationSpec;
  }
}
