package com.valbenia.addon.dex.configuration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.view.TabularView;
import com.valbenia.view.TabularViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Store the parameters for the SQL export service.
 */
public final class SQLExportConfigurationSpec implements ExportConfigurationSpec<EBXTable>
{

  /**
   * Null until setSQLImportMode is called, because no constructor assigns it.
   */
  private ImportMode sqlImportMode;
  private boolean computedValueIncluded;
  /**
   * Only the ServiceContext constructor sets this. Every other constructor leaves it null.
   */
  private TabularView tabularView;

  private final String sqlDataSourceName;
  private String tablePattern;
  private String schemaName;
  private final Adaptation currentDataset;
  private AdaptationTable currentTable;
  private final Session session;
  /**
   * Stays null when the table constructor resolves no source tables, so callers of
   * getSourceTableFilters must handle null.
   */
  private Map<EBXTable, TableFilter> sourceTableFilters;
  private List<EBXTable> sourceTables;
  private Map<TableMapping, FieldMapperDefinition> fieldMapperDefinitions;  //map of table mapping to mapper definition
  /**
   * Null unless a JNDI constructor was used. The pool-name constructors never set it.
   */
  private JNDIDataSource jndiDataSource;

  public SQLExportConfigurationSpec(ServiceContext context, String poolDataSourceName)
  	throws DataExchangeException
  {
    // When the current adaptation is a dataset, the table is resolved from the context's current
    // table path. Otherwise the container table of the current adaptation is used.
    this( context.getCurrentAdaptation().isSchemaInstance() ? 
              context.getCurrentAdaptation().getTable( context.getCurrentTable().getPathInAdaptation() ) 
            : context.getCurrentAdaptation().getContainerTable(),
        poolDataSourceName , context.getSession() );
    // Hierarchy nodes and toolbar calls get a view built from a request on currentTable, limited
    // by the current adaptation's XPath predicate. Other calls take the view the context already
    // shows.
    boolean calledOnToolbar = DataAccessUtils.INSTANCE.isCalledOnToolbar( context ); 
    if( context.isCalledOnHierarchyNode() || calledOnToolbar )
    {
      Adaptation dataset = context.getCurrentAdaptation();
      // currentTable is non-null here, because the delegated chain throws before returning when
      // the table is null.
      Request requester = currentTable.createRequest();
      requester.setXPathFilter( dataset.toXPathPredicateString() );
      tabularView = ConfigurationSpecBridge.generateTabularViewByRequest(requester,context.getSession(),false);
    } else
    {
      tabularView = TabularViewHelper.getTabularView(context,true);
    }
  }

  /**
   * Build the configuration from a service context and the JNDI Data Source used for the export.
   */  
  public SQLExportConfigurationSpec(ServiceContext context, JNDIDataSource jndiDataSource) 
      throws DataExchangeException {
    // A null source becomes an empty name, so the name check in the validating constructor reports
    // it with the invalid-name error.
    this( context, jndiDataSource == null ? "" : jndiDataSource.getName());
    // This is assigned after delegation because this(...) must come first. It stays unset if any
    // check throws.
    this.jndiDataSource = jndiDataSource;
  }

  /**
   * Check all required parameters and initialize all default parameters in this constructor.
   */
  public SQLExportConfigurationSpec(AdaptationTable table, String poolDataSourceName,
      Session session) throws DataExchangeException {
    this( table,null,poolDataSourceName, session );
  }
  
  /**
   * Check all required parameters and initialize all default parameters in this constructor.
   */
  public SQLExportConfigurationSpec(AdaptationTable table, JNDIDataSource jndiDataSource,
      Session session) throws DataExchangeException {
    this( table,null,jndiDataSource, session );
  }

  /**
   * Check all required parameters and initialize all default parameters in this constructor.
   */
  public SQLExportConfigurationSpec(AdaptationTable table, TableFilter sourceTableFilter, String poolDataSourceName,
      Session session) throws DataExchangeException {
    // A null table yields a null dataset, so it is reported as an invalid dataset rather than an
    // invalid table.
    this( table == null ? null : table.getContainerAdaptation(),poolDataSourceName, session );
    currentTable = table;
    sourceTables = DataAccessUtils.INSTANCE.generateEBXTable( session, table );
    // The optional filter is bound to the first generated table only. When no tables are
    // generated, sourceTables becomes an empty list, the filter is dropped and sourceTableFilters
    // stays null.
    if( sourceTables!=null && !sourceTables.isEmpty() ) {
      sourceTableFilters = new HashMap<EBXTable, TableFilter>();
      if( sourceTableFilter != null )
        sourceTableFilters.put( sourceTables.get( 0 ), sourceTableFilter );
      computedValueIncluded = true;
    }
    else
      sourceTables = new ArrayList<EBXTable>();
  }

  /**
   * Check all required parameters and initialize all default parameters in this constructor.
   */
  public SQLExportConfigurationSpec(AdaptationTable table, TableFilter sourceTableFilter, JNDIDataSource jndiDataSource,
      Session session) throws DataExchangeException {
    this( table, sourceTableFilter, jndiDataSource == null ? "" : jndiDataSource.getName(), session );
    this.jndiDataSource = jndiDataSource;
  }

  /**
   * Check all required parameters and initialize all default parameters in this constructor.
   */
  public SQLExportConfigurationSpec(Adaptation dataset, List<EBXTable> ebxTables,
      String poolDataSourceName, Session session) throws DataExchangeException {
    this( dataset, ebxTables, null, poolDataSourceName, session );
  }
  
  /**
   * Check all required parameters and initialize all default parameters in this constructor.
   */
  public SQLExportConfigurationSpec( Adaptation dataset, List<EBXTable> ebxTables,
      JNDIDataSource jndiDataSource, Session session) throws DataExchangeException {
    this( dataset, ebxTables, null, jndiDataSource, session );
  }
  
  /**
   * Check all required parameters and initialize all default parameters in this constructor.
   */
  public SQLExportConfigurationSpec(Adaptation dataset, List<EBXTable> ebxTables,
      Map<EBXTable, TableFilter> ebxTableFilters, String poolDataSourceName, Session session)
      throws DataExchangeException {
    this(dataset, poolDataSourceName, session);
    // A null or empty table list is rejected. The list and the filter map are kept by reference,
    // and the map may be null.
    if( ebxTables != null && !ebxTables.isEmpty() ) {
      sourceTables = ebxTables;
      sourceTableFilters = ebxTableFilters;
    } else
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTables());
  }

  /**
   * Check all required parameters and initialize all default parameters in this constructor.
   */
  public SQLExportConfigurationSpec(Adaptation dataset, List<EBXTable> ebxTables,
      Map<EBXTable, TableFilter> ebxTableFilters, JNDIDataSource jndiDataSource, Session session)
      throws DataExchangeException {
    // A null source becomes an empty name, so the name check rejects it before jndiDataSource is
    // assigned.
    this(dataset, ebxTables, ebxTableFilters, jndiDataSource == null ? "" : jndiDataSource.getName(), session);
    this.jndiDataSource = jndiDataSource;
  }

  /**
   * Every public constructor ends here. The checks run in the order dataset, session, data source
   * name, and the first failure wins. The dataset must be a schema instance.
   */
  private SQLExportConfigurationSpec(Adaptation dataset, String poolDataSourceName, Session session)
      throws DataExchangeException {
    if (dataset == null || !dataset.isSchemaInstance())
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidDataset());
    if (session == null)
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSession());
    if (AddonStringUtils.isEmpty(poolDataSourceName))
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSQLDataSourceName());

    currentDataset = dataset;
    this.session = session;
    this.sqlDataSourceName = poolDataSourceName;

    // Initialize default parameters
    this.computedValueIncluded = true;
  }

  @Override
  public boolean isComputedValueIncluded()
  {
    return this.computedValueIncluded;
  }

  public void setComputedValueIncluded(boolean computedValueIncluded)
  {
    this.computedValueIncluded = computedValueIncluded;
  }

  @Override
  public ServiceType getServiceType()
  {
    return ServiceType.SQL_EXPORT;
  }

  /**
   * This always throws, and so does the setter below, so an SQL export never exposes this flag.
   */
  @Override
  public boolean isWriteAccessLockDisabled()
  {
    throw new UnsupportedOperationException();
  }

  // Not supported in SQL export operation
  public void setWriteAccessLockDisabled(boolean writeAccessLockDisabled)
  {
    throw new UnsupportedOperationException();
  }

  /**
   * Get the mode of the import that will be set in the SQL table.
   */
  public ImportMode getSQLImportMode()
  {
    return this.sqlImportMode;
  }

  /**
   * Set the mode of the import that will be set in this SQL table.
   * 
   * @param mode
   *          the mode of the import.
   */
  public void setSQLImportMode( ImportMode mode )
  {
    this.sqlImportMode = mode;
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
  public List<EBXTable> getSourceTables()
  {
    return sourceTables;
  }

  @Override
  public Map<EBXTable, TableFilter> getSourceTableFilters()
  {
    return this.sourceTableFilters;
  }
  
  protected TabularView getTabularView() {
      return this.tabularView;
  }
  
  public String getSQLDataSourceName()
  {
    return this.sqlDataSourceName;
  }
  
  /**
   * Get the field mapper definitions, keyed by table mapping.
   * If not set or null, then return a default map of zero element.
   */
  public Map<TableMapping, FieldMapperDefinition> getFieldMapperDefinitions() {
    // This never returns null, but the empty map returned when unset cannot be modified, so add
    // definitions through the setter. The import spec returns null instead.
    if( this.fieldMapperDefinitions==null )
      return Collections.<TableMapping, FieldMapperDefinition>emptyMap();
    return this.fieldMapperDefinitions;
  }
  
  /**
   * Set the field mapper definitions, keyed by table mapping.
   */
  public void setFieldMapperDefinitions( Map<TableMapping, FieldMapperDefinition> fieldMapDefinitions ) {
    this.fieldMapperDefinitions = fieldMapDefinitions;
  }
  
  /**
   * Get the string of table pattern - e.g %_bk%
   */
  public String getTablePattern() {
    return this.tablePattern;
  }
  
  /**
   * Set the table pattern of the export table.
   */
  public void setTablePattern( String tablePattern ) {
    this.tablePattern = tablePattern;
  }
  
  /**
   * Get the string of schema name
   */
  public String getSchemaName() {
    return this.schemaName;
  }
  
  /**
   * Set the name of schema
   */
  public void setSchemaName( String schemaName ) {
    this.schemaName = schemaName;
  }
  
  /**
   * Get the JNDI Data Source used for exporting the data.
   */
  public JNDIDataSource getJNDIDataSource() {
    return this.jndiDataSource;
  }
}
