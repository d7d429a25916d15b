/*
 * Adapts an ExportDataExchangeConfigurationSpec to the ConfigurationSpec contract for an XML
 * export. The constructor only validates and keeps the wrapped spec, while the dataset, source
 * tables and filters start unset and must be filled through the setters before a caller reads
 * them. The session is always delegated to the wrapped spec.
 */
package com.valbenia.addon.dex.configuration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.service.Session;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * This class represents the configuration specification of a data XML export based on an
 * {@link ExportDataExchangeConfigurationSpec}.
 * 
 */
public final class XMLExportDataExchangeConfigurationSpec implements ConfigurationSpec<EBXTable>
{

  /**
   * Stays null until setCurrentDataset is called, and getCurrentDataset returns it unchanged.
   */
  private Adaptation dexDataset;
  private final ExportDataExchangeConfigurationSpec configurationSpec;
  private List<EBXTable> sourceTables;
  private Map<EBXTable, TableFilter> sourceTableFilters;
  
  /**
   * Creates the configuration specification of a data XML export.
   * 
   * @param configurationSpec the {@link ExportDataExchangeConfigurationSpec} providing the user
   *          session.
   *          
   * @throws DataExchangeException
   */
  public XMLExportDataExchangeConfigurationSpec(ExportDataExchangeConfigurationSpec configurationSpec) throws DataExchangeException
  {
    // The null check must run first, because the next check calls getSession on the spec.
    if (configurationSpec == null)
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_IncorrectConfigurationSpec());
    }
    if (configurationSpec.getSession() == null)
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSession());
    }
    this.configurationSpec = configurationSpec;
  }

  @Override
  public ServiceType getServiceType()
  {
    return ServiceType.XML_EXPORT;
  }
  
  @Override
  public Session getSession()
  {
    // Read from the wrapped spec on each call rather than stored here.
    return configurationSpec.getSession();
  }
  
  @Override
  public Adaptation getCurrentDataset()
  {
    return dexDataset;
  }

  public void setCurrentDataset(Adaptation dexDataset)
  {
    this.dexDataset = dexDataset;
  }
  
  @Override
  public List<EBXTable> getSourceTables()
  {
    // When setSourceTables was never called or was given null, an empty list is returned, so
    // callers can iterate without a null check.
    if(sourceTables==null)
    {
      return Collections.emptyList();
    }
    // A read-only view over the stored list, so changes the setter's caller makes to that list
    // still show through.
    return Collections.unmodifiableList(sourceTables);
  }
  
  public void setSourceTables(List<EBXTable> sourceTables)
  {
    this.sourceTables=sourceTables;
  }

  @Override
  public Map<EBXTable, TableFilter> getSourceTableFilters()
  {
    if(sourceTableFilters==null)
    {
      return Collections.emptyMap();
    }
    // Unlike the source tables, the stored map is returned as is and can be modified by callers.
    return sourceTableFilters;
  }

  public void setSourceTableFilters(Map<EBXTable, TableFilter> sourceTableFilters)
  {
    this.sourceTableFilters=sourceTableFilters;
  }

  @Override
  public AdaptationTable getCurrentTable()
  {
    // No single table applies to this spec, so this is always null.
    return null;
  }
  
  public ExportDataExchangeConfigurationSpec getExportDataExchangeConfigurationSpec()
  {
    return configurationSpec;
  }

}
