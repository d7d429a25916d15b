package com.valbenia.addon.dex.configuration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Store the parameters for the SQL import service.
 */
public final class SQLImportConfigurationSpec implements ImportConfigurationSpec<SQLTable>
{

  /**
   * Null until setImportMode is called. All boolean flags below default to false.
   */
  private ImportMode importMode;
  private String tablePattern;
  private String schemaName;
  private Map<TableMapping, FieldMapperDefinition> fieldMapperDefinitions; //map of table mapping to mapper definition
  private boolean importForced;
  private boolean emptyOrNullValueIgnored;
  private boolean emptyOrNullPrimaryKeyChecked;
  private final String sqlDataSourceName;
  private final Adaptation currentDataset;
  private final AdaptationTable currentTable;
  private final Session session;
  private final List<SQLTable> sourceTables;
  private final Map<SQLTable, TableFilter> sourceTableFilters;
  /**
   * Null unless a JNDI constructor was used.
   */
  private JNDIDataSource jndiDataSource;
  
  /**
   * Check all required parameters and initialize all default parameters in this constructor.
   */
  public SQLImportConfigurationSpec(AdaptationTable table, String poolDataSourceName,
      SQLTable sqlTable, Session sess) throws DataExchangeException {
    // The checks run in the order table, session, SQL table, data source name, and the first
    // failure wins.
    if (table == null)
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTable());
    if (sess == null)
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSession());
    if (sqlTable == null)
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTables());
    if (AddonStringUtils.isEmpty(poolDataSourceName))
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSQLDataSourceName());

    currentTable = table;
    // The dataset is always the table's container, so the two cannot disagree.
    currentDataset = currentTable.getContainerAdaptation();
    session = sess;
    sqlDataSourceName = poolDataSourceName;

    // There is always exactly one source table, and the filter map is never null.
    sourceTables = new ArrayList<SQLTable>();
    sourceTables.add( sqlTable );
    sourceTableFilters = new HashMap<SQLTable, TableFilter>();
  }

  /**
   * Check all required parameters and initialize all default parameters in this constructor.
   */
  public SQLImportConfigurationSpec(AdaptationTable table, JNDIDataSource jndiDataSource,
      SQLTable sqlTable, Session sess) throws DataExchangeException {
    // This passes a null filter through the filter constructor, which stores an entry mapping
    // sqlTable to null. The pool-name constructor without a filter leaves the map empty.
    this( table, jndiDataSource, sqlTable, null, sess );
  }
  
  /**
   * Check all required parameters and initialize all default parameters in this constructor.
   */
  public SQLImportConfigurationSpec(AdaptationTable table, String poolDataSourceName,
      SQLTable sqlTable, TableFilter sourceTableFilter, Session sess) throws DataExchangeException {
    this( table, poolDataSourceName, sqlTable, sess );
    // HashMap accepts a null value, so a null filter still adds sqlTable as a key.
    sourceTableFilters.put( sqlTable, sourceTableFilter );
  }
  
  /**
   * Check all required parameters and initialize all default parameters in this constructor.
   */
  public SQLImportConfigurationSpec(AdaptationTable table, JNDIDataSource jndiDataSource,
      SQLTable sqlTable, TableFilter sourceTableFilter, Session sess) throws DataExchangeException {
    // A null source becomes an empty name so the name check rejects it. jndiDataSource is assigned
    // only after every check passes.
    this( table, jndiDataSource == null ? "" : jndiDataSource.getName(), sqlTable, sourceTableFilter, sess );
    this.jndiDataSource = jndiDataSource;
  }

  @Override
  public ServiceType getServiceType()
  {
    return ServiceType.SQL_IMPORT;
  }

  @Override
  public boolean isImportForced()
  {
    return this.importForced;
  }

  public void setImportForced(boolean importForced)
  {
    this.importForced = importForced;
  }

  @Override
  public ImportMode getImportMode()
  {
    return this.importMode;
  }

  /**
   * Set the mode of the import that will be set in this SQL table.
   * 
   * @param mode
   *          the mode of the import.
   */
  public void setImportMode(ImportMode mode)
  {
    this.importMode = mode;
  }

  @Override
  public boolean isEmptyOrNullValueIgnored()
  {
    return this.emptyOrNullValueIgnored;
  }

  public void setEmptyOrNullValueIgnored(boolean emptyOrNullValueIgnored)
  {
    this.emptyOrNullValueIgnored = emptyOrNullValueIgnored;
  }

  @Override
  public boolean isEmptyOrNullPrimaryKeyChecked()
  {
    return this.emptyOrNullPrimaryKeyChecked;
  }

  public void setEmptyOrNullPrimaryKeyChecked(boolean emptyOrNullPrimaryKeyChecked)
  {
    this.emptyOrNullPrimaryKeyChecked = emptyOrNullPrimaryKeyChecked;
  }

  public String getSQLDataSourceName()
  {
    return this.sqlDataSourceName;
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
  public List<SQLTable> getSourceTables()
  {
    return sourceTables;
  }

  @Override
  public Map<SQLTable, TableFilter> getSourceTableFilters()
  {
    return this.sourceTableFilters;
  }
  
  /**
   * Get the field mapper definitions, keyed by table mapping.
   * Returns null if not set.
   */
  public Map<TableMapping, FieldMapperDefinition> getFieldMapperDefinitions() { 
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
   * Set the table pattern of the import table.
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
   * Get the JNDI Data Source used for importing the data.
   */
  public JNDIDataSource getJNDIDataSource() {
    return this.jndiDataSource;
  }
}
