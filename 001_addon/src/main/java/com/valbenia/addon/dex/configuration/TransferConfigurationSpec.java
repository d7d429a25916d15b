package com.valbenia.addon.dex.configuration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.common.DataExchangeServiceContext;
import com.valbenia.addon.dex.common.DataExchangeServiceContextImpl;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.view.TabularView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class represents the configuration specification of a data transfer. It allows to define the
 * different configuration parameters of the transfer: source tables, source table filters, target
 * dataset and advanced parameters like {@link ImportMode} and {@link #isImportForced()}.
 * 
 */
public final class TransferConfigurationSpec implements ImportConfigurationSpec<EBXTable>
{

  private boolean importForced;
  private ImportMode importMode;
  private boolean emptyOrNullValueIgnored;
  private boolean emptyOrNullPrimaryKeyChecked;
  private boolean computedValueIncluded;
  private Adaptation targetDataset;
  private final Adaptation currentDataset;
  private AdaptationTable currentTable;
  private final Session session;
  private List<EBXTable> sourceTables;
  private Map<EBXTable, TableFilter> sourceTableFilters;
  private TabularView tabularView;
  private Set<Path> duplicateTablePaths;

  private boolean stopAndRollBackOnError;

  /**
   * Shared base constructor for all public constructors. It rejects a null or non-schema-instance
   * source dataset before a null session, so a call with both wrong reports the dataset. It leaves
   * targetDataset, currentTable and tabularView for the delegating constructor to set.
   */
  protected TransferConfigurationSpec(Adaptation sourceDataset, Session session)
    throws DataExchangeException
  {
    if (sourceDataset == null || !sourceDataset.isSchemaInstance())
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidDataset());
    }
    if (session == null)
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSession());
    }
    this.currentDataset = sourceDataset;
    // Stays null for the list-based constructors. Only the service-context, table and
    // single-source-table constructors assign it.
    this.currentTable = null;
    // Defaults: update-and-insert, empty or null values ignored, primary keys checked, computed
    // values included, not forced, no rollback on error.
    this.importMode = ImportMode.UPDATE_AND_INSERT;
    this.emptyOrNullValueIgnored = true;
    this.emptyOrNullPrimaryKeyChecked = true;
    this.computedValueIncluded = true;
    this.importForced = false;
    this.session = session;
    // Empty, mutable containers so that delegating constructors can add to them without a null
    // check.
    this.sourceTables = new ArrayList<>();
    this.sourceTableFilters = new HashMap<>();
    this.targetDataset = null;
    this.stopAndRollBackOnError=false;
  }

  /**
   * Creates the configuration specification of a data transfer.
   * 
   * @param sourceDataset the dataset to read the source values from
   * @param sourceTables the list of {@link EBXTable} to read the source values
   * @param targetDataset the dataset to write the values into
   * @param session the user session
   * @throws DataExchangeException
   */
  public TransferConfigurationSpec(Adaptation sourceDataset, List<EBXTable> sourceTables,
    Adaptation targetDataset, Session session) throws DataExchangeException
  {
    // The source dataset and session are validated first, so their errors take precedence over the
    // target dataset and source table checks below.
    this(sourceDataset, session);

    if (targetDataset == null || !targetDataset.isSchemaInstance())
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTargetDataset());
    }
    if (sourceTables == null || sourceTables.isEmpty())
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTables());
    }

    // Copies the caller's elements into the internal list, so later changes to the caller's list
    // do not affect this spec.
    this.sourceTables.addAll(sourceTables);
    this.targetDataset = targetDataset;
  }

  /**
   * Creates the configuration specification of a data transfer.
   * 
   * @param sourceDataset the dataset to read the source values from
   * @param sourceTables the list of {@link EBXTable} to read the source values
   * @param sourceTableFilters the filter of the source table
   * @param targetDataset the dataset to write the values into
   * @param session the user session
   * @throws DataExchangeException
   */
  public TransferConfigurationSpec(Adaptation sourceDataset, List<EBXTable> sourceTables,
    Map<EBXTable, TableFilter> sourceTableFilters, Adaptation targetDataset, Session session)
    throws DataExchangeException
  {
    // All validation happens in the delegated constructor before the filters are copied. The
    // filter keys are not checked against the source tables.
    this(sourceDataset, sourceTables, targetDataset, session);
    this.sourceTableFilters.putAll(sourceTableFilters);
  }

  public TransferConfigurationSpec(DataExchangeServiceContext dexServiceContext)
    throws DataExchangeException
  {
    // A service launched on a record has a table occurrence as its adaptation. That record's
    // container dataset is used instead, because the base constructor accepts only schema
    // instances.
    this(dexServiceContext.getAdaptation().isSchemaInstance() ? dexServiceContext.getAdaptation() : dexServiceContext.getAdaptation().getContainer(), 
        dexServiceContext.getSession());

    // When no request can be derived from the context, the spec keeps a null tabular view and a
    // null current table.
    Request requestByServiceContext = ConfigurationSpecBridge.generateRequestByServiceContext(dexServiceContext);
    if (requestByServiceContext == null)
    {
      this.tabularView = null;
      return;
    }
    // A table call on the internal context reuses its own tabular view
    if (dexServiceContext.isCalledOnTable()
      && DataExchangeServiceContextImpl.class.isInstance(dexServiceContext))
    {
      this.tabularView = ((DataExchangeServiceContextImpl)dexServiceContext).getTabularView(true);
    }
    else
    {
      this.tabularView = ConfigurationSpecBridge.generateTabularViewByRequest(requestByServiceContext, session, dexServiceContext.getViewedSchemaNodes(), true);
    }
    
    // Called on a record outside the occurrence page and outside a table selection
    boolean isCalledOnToolbar = !dexServiceContext.isCalledOnOccurrencePage() && !dexServiceContext.isCalledOnTableSelection() && dexServiceContext.getAdaptation().isTableOccurrence();
    // On a hierarchy node, on an occurrence page, or from the toolbar of a record, the table is
    // taken from the record itself. Otherwise it is resolved from the context's table node path in
    // the current dataset.
    if (dexServiceContext.isCalledOnHierarchyNode() || dexServiceContext.isCalledOnOccurrencePage() || isCalledOnToolbar)
    {      
      this.currentTable = dexServiceContext.getAdaptation().getContainerTable();
    }
    else
    {
      // getCurrentDataset() is usable here because the this(...) call above has already set it.
      this.currentTable = getCurrentDataset().getTable(dexServiceContext.getTableNode()
        .getPathInAdaptation());
    }
  }

  /**
   * Creates the configuration specification of a data transfer.
   * 
   * @param currentTable the table based on which the configuration specification of filtered table
   *          will be built
   * @param targetDataset the dataset to write the values into
   * @param session the user session
   * @throws DataExchangeException
   */
  public TransferConfigurationSpec(AdaptationTable currentTable, Adaptation targetDataset,
    Session session) throws DataExchangeException
  {
    // The source dataset is the table's container, so it always passes the schema-instance check.
    this(currentTable.getContainerAdaptation(), session);

    this.targetDataset = targetDataset;
    this.currentTable = currentTable;

    // Replaces the empty list from the base constructor with the tables generated for
    // currentTable.
    this.sourceTables = DataAccessUtils.INSTANCE.generateEBXTable(session, this.currentTable);
    
    // The view is built on an unfiltered request over the whole table.
    this.tabularView = ConfigurationSpecBridge.generateTabularViewByRequest(currentTable.createRequest(), session, true);
  }

  /**
   * Creates the configuration specification of a data transfer.
   * 
   * @param sourceTable the table to read the source values.
   * @param tableFilter the filter applied to the source table
   * @param targetDataset the dataset to write the values into
   * @param session the user session
   * @throws DataExchangeException
   */
  public TransferConfigurationSpec(EBXTable sourceTable, TableFilter tableFilter,
    Adaptation targetDataset, Session session) throws DataExchangeException
  {
    this(sourceTable.getAdaptationTable().getContainerAdaptation(), session);

    this.targetDataset = targetDataset;

    // Appends to the empty list created by the base constructor.
    sourceTables.add(sourceTable);
    currentTable = sourceTable.getAdaptationTable();
    if(tableFilter != null)
    {
      // Replaces the base constructor's empty map with one holding only this table's filter. With
      // a null filter the empty map remains, so getSourceTableFilters() is not null after this
      // constructor.
      this.sourceTableFilters = new HashMap<>();
      this.sourceTableFilters.put(sourceTable, tableFilter);
    }
    
    Request request = currentTable.createRequest();
    if(tableFilter != null)
    {
      // The stored filter's predicate is also applied to the view request, so the view shows the
      // same records that are transferred.
      request.setXPathFilter(tableFilter.getPredicate());
    }
    this.tabularView = ConfigurationSpecBridge.generateTabularViewByRequest(request, session, true);
  }

  @Override
  public ServiceType getServiceType()
  {
    return ServiceType.TRANSFER;
  }

  // **************************** ADVANCED PARAMETERS ****************************
  
  @Override
  public boolean isImportForced()
  {
    return importForced;
  }

  /**
  * Defines whether the import ignores the permissions of the user and forces its execution.<br/>
  * The default value is <i>false</i>.

  * @param importForced <i>true</i> to force the import, otherwise <i>false</i>.
  */
  public final void setImportForced(boolean importForced)
  {
    this.importForced = importForced;
  }

  @Override
  public ImportMode getImportMode()
  {
    return importMode;
  }

  public final void setImportMode(ImportMode importMode)
  {
    this.importMode = importMode;
  }

  @Override
  public boolean isEmptyOrNullValueIgnored()
  {
    return emptyOrNullValueIgnored;
  }

  /**
   * Defines whether the import ignores the <b>empty or null</b> values of the source data.<br/>
   * The default value is <i>true</i>.
   * 
   * @param emptyOrNullValueIgnored <i>true</i> to ignore the <b>empty or null</b> values of
   *          the source data. Otherwise, <i>false</i>.
   */
  public final void setEmptyOrNullValueIgnored(boolean emptyOrNullValueIgnored)
  {
    this.emptyOrNullValueIgnored = emptyOrNullValueIgnored;
  }

  /**
   * @return <i>true</i> if computed values are included into the source data, otherwise
   *         <i>false</i>. Default value is <i>true</i>.
   */
  public final boolean isComputedValueIncluded()
  {
    return computedValueIncluded;
  }

  /**
   * Defines whether the computed values are included into target data; set to <i>true</i> to
   * include them, <i>false</i> otherwise. Default value is <i>true</i>.
   * 
   * @param computedValueIncluded
   */
  public final void setComputedValueIncluded(boolean computedValueIncluded)
  {
    this.computedValueIncluded = computedValueIncluded;
  }

  @Override
  public boolean isEmptyOrNullPrimaryKeyChecked()
  {
    return emptyOrNullPrimaryKeyChecked;
  }

  public final void setEmptyOrNullPrimaryKeyChecked(boolean emptyOrNullPrimaryKeyChecked)
  {
    this.emptyOrNullPrimaryKeyChecked = emptyOrNullPrimaryKeyChecked;
  }

  protected Set<Path> getDuplicateTablePaths()
  {
    return duplicateTablePaths;
  }

  protected void setDuplicateTablePaths(Set<Path> duplicateTablePaths)
  {
    this.duplicateTablePaths = duplicateTablePaths;
  }

  // ****************** END ADVANCED PARAMETERS ***********************
  public Adaptation getTargetDataset()
  {
    return targetDataset;
  }

  @Override
  public List<EBXTable> getSourceTables()
  {
    // Returns the internal list itself, so changes made by callers alter this spec.
    return sourceTables;
  }

  @Override
  public Map<EBXTable, TableFilter> getSourceTableFilters()
  {
    // Returns the internal map itself. After setSourceTableFilters(null) this returns null.
    return sourceTableFilters;
  }

  @Override
  public Adaptation getCurrentDataset()
  {
    return currentDataset;
  }

  @Override
  public AdaptationTable getCurrentTable()
  {
    return currentTable;
  }

  @Override
  public Session getSession()
  {
    return session;
  }

  protected TabularView getTabularView()
  {
    return tabularView;
  }

  protected void setSourceTableFilters(Map<EBXTable, TableFilter> sourceTableFilters)
  {
    this.sourceTableFilters = sourceTableFilters;
  }

  protected void setTargetDataset(Adaptation targetDataset)
  {
    this.targetDataset = targetDataset;
  }

  protected void setSourceTables(List<EBXTable> sourceTables)
  {
    this.sourceTables = sourceTables;
  }

  /**
   * Returns the stopAndRollBackOnError property.
   * 
   * @return <i>true</i> if you want to stop and roll back, otherwise <i>false</i>.
   */
  public boolean isStopAndRollBackOnError()
  {
    return stopAndRollBackOnError;
  }

  
  /**
   * Defines the behavior in case of processing error. 
   * <p>
   * If set to <i>true</i>, the processing stops and rolls back. By default, set to <i>false</i>.
   * 
   * @param stopAndRollBackOnError
   */
  public void setStopAndRollBackOnError(boolean stopAndRollBackOnError)
  {
    this.stopAndRollBackOnError = stopAndRollBackOnError;
  }

}
