/*
 * Carries the shared state of a file export across the steps that handle relational nodes. The
 * constructor copies the dataset, source table filters, first source table, current table and
 * session from the configuration spec. The two sets start empty and are handed out directly, so
 * callers fill them in place. Selected records and foreign key paths with mappings are only set
 * through their setters, and stay null until those are called.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.administrationspec.generation.EBXTableGenerationImpl;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.generation.TableGenerationFactory;
import com.valbenia.addon.dex.configuration.FileExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RelationalNodeSpec
{
  /**
   * The configuration spec
   */
  private final FileExportConfigurationSpec configurationSpec;

  /**
   * Current dataset
   */
  private final Adaptation                  currentDataset;

  /**
   * The relation node helper
   */
  private final EBXTableGenerationImpl      ebxTableGeneration;

  /**
   * Filter by table
   */
  private final Map<EBXTable, TableFilter>  sourceTableFilters;

  /**
   * Current table in source
   */
  private final EBXTable                    sourceCurrentTable;

  /**
   * Current target table
   */
  private final AdaptationTable             currentTable;

  /**
   * Source records
   */
  private List<Adaptation>                  currentRecords;

  /**
   * The set of relational node tables
   */
  private final Set<EBXTable>               relationalTables;

  /**
   * The set of selected EBX tables
   */
  private final Set<AdaptationTable>        selectedTables;

  /**
   * The session
   */
  private final Session                     session;

  /**
   * foreign key path that have column mapping
   */
  private Set<Path>                         foreignKeyHasMappings;

  /**
   * Default constructor
   *
   * @param configurationSpec - The configuration spec.
   * @throws DataExchangeException
   */
  public RelationalNodeSpec(FileExportConfigurationSpec configurationSpec)
    throws DataExchangeException
  {
    this.configurationSpec = configurationSpec;
    this.currentDataset = configurationSpec.getCurrentDataset();
    // The cast requires the factory to return an EBXTableGenerationImpl; any other implementation
    // makes construction fail with a ClassCastException.
    this.ebxTableGeneration = (EBXTableGenerationImpl)TableGenerationFactory.getEBXTableGeneration();
    this.sourceTableFilters = configurationSpec.getSourceTableFilters();
    // Only the first source table is kept as the current source, so the spec must hold at least
    // one source table.
    this.sourceCurrentTable = configurationSpec.getSourceTables().get(0);
    this.currentTable = configurationSpec.getCurrentTable();
    // Insertion-ordered sets keep tables in the order callers add them, and they drop duplicates.
    this.relationalTables = new LinkedHashSet<EBXTable>();
    this.selectedTables = new LinkedHashSet<AdaptationTable>();
    this.session = configurationSpec.getSession();
  }

  /**
   * Stored by reference: later changes to the caller's set are seen here.
   */
  public void setForeignKeyHasMappings(Set<Path> foreignKeyHasMappings)
  {
    this.foreignKeyHasMappings = foreignKeyHasMappings;
  }

  /**
   * getOnlyExistedRecord reads this list, so it must be set before that call.
   */
  public void setSelectedRecords(List<Adaptation> selectedRecords)
  {
    this.currentRecords = selectedRecords;
  }

  public FileExportConfigurationSpec getConfigurationSpec()
  {
    return configurationSpec;
  }

  public Adaptation getCurrentDataset()
  {
    return currentDataset;
  }

  public EBXTableGenerationImpl getEbxTableGeneration()
  {
    return ebxTableGeneration;
  }

  public Map<EBXTable, TableFilter> getSourceTableFilters()
  {
    return sourceTableFilters;
  }

  public EBXTable getSourceCurrentTable()
  {
    return sourceCurrentTable;
  }

  public AdaptationTable getCurrentTable()
  {
    return currentTable;
  }

  public List<Adaptation> getSelectedRecords()
  {
    return currentRecords;
  }

  public Set<EBXTable> getRelationalTables()
  {
    return relationalTables;
  }

  public Set<AdaptationTable> getSelectedTables()
  {
    return selectedTables;
  }

  public Session getSession()
  {
    return session;
  }

  public Set<Path> getForeignKeyHasMappings()
  {
    return foreignKeyHasMappings;
  }

  /**
   * Returns the record only when exactly one is selected. For example, a list of size 1 returns
   * its element, while size 0 or 2 returns null.
   */
  public Adaptation getOnlyExistedRecord()
  {
    if (currentRecords.isEmpty() || currentRecords.size() > 1)
    {
      return null;
    }

    return currentRecords.get(0);
  }
}
