package com.valbenia.addon.adix.dataexchange.service.common;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceBean;
import com.valbenia.addon.adix.core.sqlmapping.FieldMapperContextImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.common.DataType;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.JNDIDataSource;
import com.valbenia.addon.dex.configuration.SQLExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.SQLImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMapperContext;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.view.Column;
import com.valbenia.view.TabularView;
import com.valbenia.view.TabularViewHelper;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SQLMappingUtils includes tools to validate SQLMapping such as checking SQL table or view,
 * checking SQL table or view privilege
 */
public final class SQLMappingUtils {
  /**
   * The class holds no state, so this single shared instance serves every caller.
   */
  private static final SQLMappingUtils INSTANCE = new SQLMappingUtils();

  private SQLMappingUtils() {

  }

  public static SQLMappingUtils getInstance() {
    return INSTANCE;
  }

  /**
   * Checks the input SQL table(or view)
   *
   * @param sqlInformation  - DEXSQLDataSourceBean
   * @param jndiSource      - JNDIDataSource
   * @param sqlTable        - SQL table(or view)
   * @throws DataExchangeException - SQL access exception, if SQL table is empty or not found
   */
  public void checkSQLMapping(DEXSQLDataSourceBean sqlInformation, JNDIDataSource jndiSource, SQLTable sqlTable) throws DataExchangeException {
    // Checks run from cheapest to costliest: the database is queried for the table's existence
    // only after the null and empty-name checks pass.
    if (sqlTable == null) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_SqlTableOrViewInformationIsInvalid());
    } else if (AddonStringUtils.isEmpty(sqlTable.getSQLTableOrView())) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_SqlTableOrViewIsEmpty());
    } else if (SQLConnectionUtils.getInstance().isNotExistingSQLTableOrView(sqlInformation, jndiSource, sqlTable)) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_SqlTableOrViewDoesNotExist(SQLConnectionUtils.getInstance().generateSQLTableOrViewLabel(sqlTable)));
    }
  }

  /**
   * Fetches all the privileges of SQL table (or view) and all its SQL columns then... 1. Throws an
   * exception about error if SQL table hasn't been granted <b>SELECT </b>
   * 2. Throws an exception about error if import mode = REPLACE_ALL_CONTENT while SQL table hasn't been granted <b>INSERT</b>
   * 3. Throws an exception about error if import mode = UPDATE_AND_INSERT while SQL table hasn't
   * been granted either <b>INSERT or UPDATE</b>.
   * 4. Throws an exception about error if import mode = REPLACE_ALL_CONTENT while SQL table hasn't been granted <b>DELETE</b>
   * 5. Removes the field from sqlTable's field list, if this field hasn't been
   * granted the privileges required by the import mode
   *
   * @param progressInformation   - impl AjaxProgressInformation
   * @param connection            - Connection
   * @param sqlTable           - SQL table (or view)
   * @param importModeToDatabase  - the selected import mode
   * @param sqlColumnsPrivileges  - Map of all SQL columns privileges (Map<SQL columnName, SQLPrivileges>)
   * @return SQLPrivileges - its attribute(s) can be used as additional validation for SQLMapping
   * @throws DataExchangeException - SQL access exception
   */
  public SQLPrivileges checkSQLPrivileges(ProgressInformation progressInformation, Connection connection, SQLTable sqlTable,
                                          ImportMode importModeToDatabase, Map<String, SQLPrivileges> sqlColumnsPrivileges) throws DataExchangeException {
    // Starts with every privilege denied and foundPrivilegesDefined false. A null connection
    // returns this object as is, so no privilege check applies.
    SQLPrivileges sqlTablePrivileges = new SQLPrivileges();
    if (connection == null) {
      return sqlTablePrivileges;
    }
    try {
      DatabaseMetaData dbMetaData = connection.getMetaData();
      sqlTablePrivileges.setUserName(dbMetaData.getUserName());
      sqlTablePrivileges.setSqlDBType(CommonUtils.getInstance().getDriver(connection));
      SQLConnectionUtils.getInstance().fetchSqlTablePrivileges(dbMetaData, sqlTable, sqlTablePrivileges);
      SQLConnectionUtils.getInstance().fetchSQLColumnsPrivileges(dbMetaData, sqlTable, sqlTablePrivileges, sqlColumnsPrivileges);
    } catch (SQLException ex) {
      // A metadata failure is only logged. Whatever was collected before it is kept, and if no
      // grant for the current user was found, the checks below are skipped.
      AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
    }
    // Not found any privileges on this table and columns, then skip its checker.
    if (!sqlTablePrivileges.isFoundPrivilegesDefined()) {
      return sqlTablePrivileges;
    }
    // import mode <replace all content> need <delete> permission
    if (importModeToDatabase != null && importModeToDatabase.equals(ImportMode.REPLACE_ALL_CONTENT) && sqlTablePrivileges.isUnallowedDelete()) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_SqlTableOrViewHasNotDeletePermission(SQLConnectionUtils.getInstance().generateSQLTableOrViewLabel(sqlTable)));
    }
    Iterator<SQLField> iterator = sqlTable.getFields().iterator();
    // This accumulator starts all-denied. Each column that passes clears the flags it allows, so a
    // privilege counts as allowed if any kept column allows it.
    SQLPrivileges sqlPrivilegesForRedefinedTable = new SQLPrivileges();
    // checks all columns privileges and redefine the table privileges,
    // remove the incorrect columns which don't satisfy the privilege requirement in order to continue to doing ebx mapping
    while (iterator.hasNext()) {
      SQLField sqlColumn = iterator.next();
      try {
        // A column with no entry of its own inherits the table's privileges. The new entry is
        // stored back into the caller's map.
        SQLPrivileges sqlColumnPrivileges = sqlColumnsPrivileges.get(sqlColumn.getName());
        if(sqlColumnPrivileges == null) {
          sqlColumnPrivileges = new SQLPrivileges();
          sqlColumnPrivileges.definedColumnPrivilegesByTable(sqlTablePrivileges);
          sqlColumnsPrivileges.put(sqlColumn.getName(), sqlColumnPrivileges);
        }
        sqlColumnPrivileges.checkColumnPrivileges(importModeToDatabase, sqlColumn.getName());
        sqlPrivilegesForRedefinedTable.redefineTablePrivilegesByColumnPrivileges(sqlColumnPrivileges);
      } catch (DataExchangeException ex) {
        // A failing column is silently dropped from sqlTable's own field list, so the caller's
        // table is changed in place.
        iterator.remove();
      }
    }
    // new redefined table's privileges
    sqlTablePrivileges.redefineTablePrivilegesByColumnPrivileges(sqlPrivilegesForRedefinedTable);
    // Checks table privileges for matching import mode in the end
    sqlTablePrivileges.checkTablePrivileges(importModeToDatabase, sqlTable);
    return sqlTablePrivileges;

  }

  /**
   * Returns Field Mapping List after do mapping automatic in data exchange, like below: 1. Checks
   * SQL table is valid 2. Checks SQL privileges 3. Removes EBX column from EBX table when its
   * SchemaNode is not among the filtered nodes of the current view 4. Removes SQL column from
   * SQL table when it hasn't been granted the privileges required by the import mode
   * 5. Highlights SQL columns whose data type is Unknown. 6. Do automatic mapping by using
   * FieldMapperContextImpl
   *
   * @param progressInformation - impl AjaxProgressInformation
   * @param dataExchangeSpec    - data exchange Specification
   * @param sqlInformation      - DEXSQLDataSourceBean
   * @return FieldMappingList which can be offered by automatic mapping
   * @throws DataExchangeException - SQL access exception
   */
  @SuppressWarnings("resource")
  public FieldMappingList getSQLFieldMappingList(DEXProgressInformation progressInformation, DataExchangeSpec dataExchangeSpec, DEXSQLDataSourceBean sqlInformation) throws DataExchangeException {
    ConfigurationSpec configurationSpec = dataExchangeSpec.getConfigurationSpec();
    boolean isExport = ServiceType.SQL_EXPORT.equals(configurationSpec.getServiceType());
    // Only the first table mapping is used. An empty collection makes next() throw
    // NoSuchElementException.
    TableMapping tableMapping = (TableMapping) dataExchangeSpec.getApplicationMapping().getTableMappings().iterator().next();
    EBXTable ebxTable = null;
    SQLTable sqlTable = null;
    // importMode stays null on import, so the privilege checks then require SELECT only.
    ImportMode importMode = null;
    JNDIDataSource jndiSource;
    FieldMapperDefinition fieldMapperDefinition = null;
    try {
      if (isExport) {
        ebxTable = (EBXTable) tableMapping.getSourceTable();
        sqlTable = (SQLTable) tableMapping.getTargetTable();
        SQLExportConfigurationSpec exportSQLConfigurationSpec = (SQLExportConfigurationSpec) configurationSpec;
        jndiSource = exportSQLConfigurationSpec.getJNDIDataSource();
        importMode = exportSQLConfigurationSpec.getSQLImportMode();
        Map<TableMapping, FieldMapperDefinition> fieldMapperDefinitions = exportSQLConfigurationSpec.getFieldMapperDefinitions();
        fieldMapperDefinition = fieldMapperDefinitions.get(tableMapping);
      } else {
        // do Import
        ebxTable = (EBXTable) tableMapping.getTargetTable();
        sqlTable = (SQLTable) tableMapping.getSourceTable();
        SQLImportConfigurationSpec importSQLConfigurationSpec = (SQLImportConfigurationSpec) configurationSpec;
        jndiSource = importSQLConfigurationSpec.getJNDIDataSource();
        Map<TableMapping, FieldMapperDefinition> fieldMapperDefinitions = importSQLConfigurationSpec.getFieldMapperDefinitions();
        fieldMapperDefinition = fieldMapperDefinitions.get(tableMapping);
      }
    } catch (ClassCastException ex) {
      // A configuration or table of the wrong subtype for the service type is reported as a
      // DataExchangeException instead of a ClassCastException.
      throw new DataExchangeException(ex);
    }
    if (fieldMapperDefinition == null) {
      // Without a field mapper for this table mapping there is nothing to map.
      return new FieldMappingList();
    }
    // get all the sql table columns information from SQL database
    if (sqlTable.getFields() == null || sqlTable.getFields().isEmpty()) {
      List<SQLField> sqlColumns = SQLConnectionUtils.getInstance().getSQLColumns(progressInformation, sqlInformation, null, jndiSource, sqlTable, isExport);
      sqlTable.setFields(sqlColumns);
    }
    // checks the current Sql table or view
    checkSQLMapping(sqlInformation, jndiSource, sqlTable);
    Connection connection = null;
    try {
      // checks the sql table privileges and the sql table columns privileges
      connection = jndiSource == null ? SQLConnectionUtils.getInstance().getConnection(sqlInformation) : SQLConnectionUtils.getInstance().getConnectionWithJNDIDataSource(jndiSource);
      // A fresh map is passed, so column privileges are not kept between calls; only the pruning
      // of sqlTable's fields persists.
      checkSQLPrivileges(progressInformation, connection, sqlTable, importMode, new HashMap<>());
    } finally {
      // Runs even when the privilege check throws. connection may still be null here if opening it
      // failed.
      SQLConnectionUtils.getInstance().closeConnection(connection);
    }
    List<SchemaNode> filteredNode = getFilteredSchemaNode(configurationSpec, isExport);
    // Removes EBX columns from ebxTable when :
    //  1. the column not was found in export view or user has had no readable permission in import,
    //  2. SchemaNode is not found among the filtered nodes
    Iterator<EBXField> iterator = ebxTable.getFields().iterator();
    while (iterator.hasNext()) {
      EBXField ebxColumn = iterator.next();
      SchemaNode schemaNode = ebxColumn.getSchemaNode();
      if (filteredNode.contains(schemaNode)) {
        // Highlights the mapping complex column or multi-nodes on export dialog
        if (progressInformation != null && isExport && isComplexOrMultiNode(schemaNode)) {
          // Only reports the column to the dialog; the field is kept for mapping.
          progressInformation.isEBXColumnComplexAndMultiValues(ebxColumn);
        }
      } else {
        iterator.remove();
      }
    }
    // return if EBX Columns are empty
    if (ebxTable.getFields().isEmpty()) {
      return new FieldMappingList();
    }
    // return if there are no SQL Columns; columns of unsupported data type are reported to progressInformation
    if (invalidSQLColumns(progressInformation, sqlTable.getFields())) {
      return new FieldMappingList();
    }
    // Does automatic mapping!
    FieldMapperContext columnContext = isExport ? new FieldMapperContextImpl((Table) ebxTable, (Table) sqlTable, configurationSpec) : new FieldMapperContextImpl((Table) sqlTable, (Table) ebxTable, configurationSpec);
    return fieldMapperDefinition.getFieldMapper().execute(columnContext);
  }

  /**
   * Returns the list of field.location in view depends on export table or import table
   */
  private List<SchemaNode> getSchemaNodes(ConfigurationSpec configurationSpec, boolean isExport) {
    List<SchemaNode> schemaNodes = new ArrayList<>();
    if (isExport) {
      SQLExportConfigurationSpec exportconfigurationSpec = (SQLExportConfigurationSpec) configurationSpec;
      TabularView tabularView = ConfigurationSpecBridge.getTabularView(exportconfigurationSpec);
      // If the current SQLMapping does not have tabularView available, we simulate one.
      if (tabularView == null) {
        // Without a stored view, the columns come from a view built over the whole current table.
        tabularView = TabularViewHelper.buildTabularView(
                configurationSpec.getCurrentTable().createRequest(), configurationSpec.getSession(),
                null, true, true, false, false);
      }
      Iterator<Column> iterator = tabularView.getColumnsIterator();
      while (iterator.hasNext()) {
        Column column = iterator.next();
        schemaNodes.add(column.getSchemaNode());
      }
      return schemaNodes;
      // import table columns are filted by read permission on current Dataset
    } else {
      // The permission filter is given the empty schemaNodes list, and its result becomes the
      // import column list.
      return CommonUtils.getInstance().getTableColumnsFiltedByPermission(configurationSpec.getSession(), configurationSpec.getCurrentDataset(), configurationSpec.getCurrentTable().getTableNode().getTableOccurrenceRootNode(), schemaNodes);
    }
  }

  /**
   * Checks the validation of SQL columns if it's needed.
   * @param progressInformation - AjaxProgressInformation
   * @param sqlColumns          - be used to access each column to set AjaxProgressInformation
   * @return true if there are no SQL columns
   * @throws DataExchangeException - data exchange error
   */
  private boolean invalidSQLColumns(DEXProgressInformation progressInformation, List<SQLField> sqlColumns) throws DataExchangeException {
    if (sqlColumns.isEmpty()) {
      return true;
    }
    Iterator<SQLField> iterator = sqlColumns.iterator();
    while (iterator.hasNext()) {
      SQLField sqlColumn = iterator.next();
      List<DataType> dataType = DataType.parse(sqlColumn.getDataType());
      int size = dataType.size();
      // A column is flagged only when parsing yields no type or a single unknown one. A column
      // with several types, one of them unknown, is not flagged.
      if (size == 0 || (size == 1 && dataType.get(0).isUnknown())) {
        //Highlights the unmapping data type of SQL column on import dialog
        if (progressInformation != null) {
          progressInformation.isSQLColumnInvalidDataType(sqlColumn);
        }
      }
    }
    return false;
  }

  /**
   * Keeps the schemaNode of table in current view if it satisfies the condition
   * in order to automatic mapping
   */
  private List<SchemaNode> getFilteredSchemaNode(ConfigurationSpec configurationSpec, boolean isExport) {
    // Hidden nodes and nodes without a permission are dropped in both directions. Read-only nodes
    // are dropped only for import, except primary key nodes, which are kept.
    List<SchemaNode> schemaNodes = getSchemaNodes(configurationSpec, isExport);
    Set<SchemaNode> primaryKeysNodes = new HashSet<>();
    primaryKeysNodes.addAll(Arrays.asList(configurationSpec.getCurrentTable().getTableNode().getTablePrimaryKeyNodes()));
    if(schemaNodes.isEmpty()) {
      // An empty list is returned as is; the primary key set is then unused.
      return schemaNodes;
    }
    Iterator<SchemaNode> iterator = schemaNodes.iterator();
    while (iterator.hasNext()) {
      SchemaNode schemaNode = iterator.next();
      AccessPermission permission = configurationSpec.getSession().getPermissions().getNodeAccessPermission(schemaNode, configurationSpec.getCurrentDataset());
      if (permission == null || permission.isHidden() || (!isExport && permission.isReadOnly() && !primaryKeysNodes.contains(schemaNode))) {
        iterator.remove();
      }
    }
    return schemaNodes;
  }

  /**
   * evaluate if the getted table field is complex and repeated
   */
  public boolean isComplexOrMultiNode(SchemaNode schemaNode) {
    // For a node under a terminal value, the answer comes from the first ancestor not itself under
    // a terminal value, and only that ancestor's maxOccurs counts. Example: a leaf in a group with
    // maxOccurs 3 gives true.
    if (schemaNode.isTerminalValueDescendant()) {
      SchemaNode parent = schemaNode.getParent();
      if (parent.isTerminalValueDescendant()) {
        return isComplexOrMultiNode(parent);
      }
      return parent.getMaxOccurs() > 1;
    }
    return schemaNode.isComplex() || schemaNode.getMaxOccurs() > 1;
  }

  /**
   * check invalid sql mapping column in order to remove incorrect column before automatic mapping
   *
   * @param ebxColumn - EBXField
   * @param sqlColumn - SQLField
   * @return true if ebxColumn or sqlColumn is invalid
   */
   public boolean isInvalidSQLMappingColumn(EBXField ebxColumn, SQLField sqlColumn) {
     // Any null part, or an empty SQL column name, makes the pair unusable for mapping.
     return  (ebxColumn == null
             || sqlColumn == null
             || ebxColumn.getSchemaNode() == null
             || AddonStringUtils.isEmpty(sqlColumn.getName()));
  }
}
