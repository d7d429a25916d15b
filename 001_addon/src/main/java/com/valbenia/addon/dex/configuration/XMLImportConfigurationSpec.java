package com.valbenia.addon.dex.configuration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Represents the configuration specification of a data XML file import into a table.
 * 
 */
public final class XMLImportConfigurationSpec extends FileImportConfigurationSpec<XMLTable>
{

  private final Adaptation currentDataset;
  private final AdaptationTable currentTable;
  private final Session session;
  private List<XMLTable> sourceTables;

  /**
   * Creates the configuration specification of a data XML file import.
   * 
   * @param currentTable the table where edits are done.
   * @param sourceTable the XML table to read the source values, may be <code>null</code>.
   * @param session the user session
   * @throws DataExchangeException
   */
  public XMLImportConfigurationSpec(AdaptationTable currentTable, XMLTable sourceTable, Session session)
    throws DataExchangeException
  {
    // Both arguments are checked before initialize() runs, so a rejected spec is never
    // initialized.
    super();
    if (currentTable == null)
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTable());
    }
    if (session == null)
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSession());
    }
    this.initialize();

    this.currentTable = currentTable;
    // The dataset is always the container of the target table.
    this.currentDataset = this.currentTable.getContainerAdaptation();
    this.session = session;
    this.sourceTables = new ArrayList<>();
    // A null XML table leaves the source list empty instead of holding a null element.
    if (sourceTable == null)
    {
      return;
    }
    this.sourceTables.add(sourceTable);
  }

  @Override
  public ServiceType getServiceType()
  {
    return ServiceType.XML_IMPORT;
  }

  @Override
  public Adaptation getCurrentDataset()
  {
    return this.currentDataset;
  }

  @Override
  public AdaptationTable getCurrentTable()
  {
    return this.currentTable;
  }

  @Override
  public Session getSession()
  {
    return this.session;
  }

  @Override
  public List<XMLTable> getSourceTables()
  {
    // Returns the internal mutable list.
    return this.sourceTables;
  }

  @Override
  public Map<XMLTable, TableFilter> getSourceTableFilters()
  {
    // Always null. Callers must not assume an empty map, unlike the XML export specs.
    return null;
  }
}
