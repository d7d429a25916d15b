/*
 * Holds the JDBC connection that SQLTableWriter opens, so that the statements of every write mode
 * run in one transaction, which the writer commits or rolls back.
 */
package com.valbenia.addon.dint.service.dataconnector.sql;

import com.valbenia.addon.dint.dataconnector.TransactionContext;

import java.sql.Connection;

public class SQLTransactionContext implements TransactionContext {
  private final Connection connection;

  public SQLTransactionContext(Connection connection) {
    this.connection = connection;
  }

  public final Connection getConnection() {
    return connection;
  }
}
