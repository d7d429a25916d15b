/*
 * Builds one SQL source table for each table mapping in the exchange spec and hands them out in
 * mapping order through nextTable(). The constructor opens a single connection and passes it to
 * every SQLSourceTable. Each table also gets its source table's filter and, as its name, the last
 * step of the target table's path. How the connection is found depends on whether a JNDI data
 * source is configured. Callers pull tables until nextTable() returns null, then call close() to
 * release the shared connection.
 */
package com.valbenia.addon.adix.core.source;

import com.valbenia.addon.adix.dataexchange.service.common.SQLConnectionUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.SQLImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.TableMapping;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SQLDataSource implements DataSource<SQLField> {

  private final List<SQLSourceTable> sourceTables;
  private final Connection connection;
  /**
   * Position of the next table to hand out; it starts at 0 and only nextTable() advances it, one
   * step per table returned.
   */
  private int tableIndex;
  private final int numberTables;

  public SQLDataSource(DataExchangeSpec spec) throws DataExchangeException {
    SQLImportConfigurationSpec configurationSpec =
        (SQLImportConfigurationSpec) spec.getConfigurationSpec();
    // One connection is opened here and shared by every table built below; close() closes it.
    this.connection = this.getConnection(configurationSpec);
    Map<SQLTable, TableFilter> sourceTableFilters = configurationSpec.getSourceTableFilters();
    Iterator<TableMapping> tableMappings =
        spec.getApplicationMapping().getTableMappings().iterator();
    this.sourceTables = new ArrayList<>();
    while (tableMappings.hasNext()) {
      TableMapping tableMapping = tableMappings.next();
      // The casts assume that every mapping pairs an SQL source with an EBX target; any other kind
      // of table throws ClassCastException here.
      SQLTable sqlTable = (SQLTable) tableMapping.getSourceTable();
      EBXTable ebxTable = (EBXTable) tableMapping.getTargetTable();
      // A source table with no entry in the filter map is given null here, which SQLSourceTable
      // replaces with an empty TableFilter.
      SQLSourceTable sourceTable =
          new SQLSourceTable(
              this.connection,
              sqlTable,
              sourceTableFilters.get(sqlTable),
              ebxTable.getTableNode().getPathInSchema().getLastStep().format());
      this.sourceTables.add(sourceTable);
    }
    this.numberTables = this.sourceTables.size();
    this.tableIndex = 0;
  }

  private Connection getConnection(SQLImportConfigurationSpec configurationSpec)
      throws DataExchangeException {
    // A configured JNDI data source takes precedence; the connection is looked up by the SQL data
    // source name only when no JNDI data source is set.
    if (configurationSpec.getJNDIDataSource() == null) {
      return SQLConnectionUtils.getInstance()
          .getConnection(configurationSpec.getSQLDataSourceName());
    } else {
      return SQLConnectionUtils.getInstance()
          .getConnectionWithJNDIDataSource(configurationSpec.getJNDIDataSource());
    }
  }

  @Override
  public SQLSourceTable nextTable() throws DataExchangeException {
    // With three mappings, successive calls return the tables at indexes 0, 1 and 2, and then null
    // on every later call.
    if (this.tableIndex < this.numberTables) {
      return this.sourceTables.get(this.tableIndex++);
    }
    return null;
  }

  /** Closes the connection that the tables share, once they have all been read. */
  public void close() throws DataExchangeException {
    SQLConnectionUtils.getInstance().closeConnection(this.connection);
  }
}
