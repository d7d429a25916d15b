package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.CSVSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.CSVTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ExcelSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ExcelTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.SQLSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.SQLTargetTableSpec;
import com.valbenia.addon.dint.schema.Field;

import java.util.Objects;

/**
 * The entry point to create a {@link TableMapping} between a source and a target of any type.
 */
public abstract class TableMappingFactory {

  /**
   * The one factory used by this package. It stays null until init is first called.
   */
  private static TableMappingFactory instance;

  /**
   * Registers the factory implementation. Only the first call takes effect; later calls, even with
   * another factory, are ignored without error. It is synchronized so that two concurrent first
   * calls cannot both find the field null and both assign it.
   */
  public static synchronized void init(TableMappingFactory instance) {
    // This check runs before the initialized test, so a null argument throws NullPointerException
    // even when a factory is already registered.
    Objects.requireNonNull(instance);
    if (TableMappingFactory.instance == null) {
      TableMappingFactory.instance = instance;
    }
  }

  /**
   * Code in this package goes through this accessor rather than the field. Use before init then
   * fails at once with a clear message, not later with a NullPointerException.
   */
  static TableMappingFactory getInstance() {
    // The message refers to the add-on because the factory is set by its initialization.
    if (instance == null) {
      throw new IllegalStateException("ebx-addon-dint is not yet initialized.");
    }
    return instance;
  }

  /**
   * Create a new {@link EBXSourceTable}.
   *
   * @param tableSpec
   *     the {@link EBXSourceTableSpec table introspection specification}
   * @return the source table
   * @throws DataIntegrationException
   *     exception thrown when extraction of table structure failed
   */
  protected abstract EBXSourceTable newEBXSourceTable(EBXSourceTableSpec tableSpec)
      throws DataIntegrationException;

  /**
   * Create a new {@link EBXTargetTable}.
   *
   * @param tableSpec
   *     the {@link EBXTargetTableSpec table introspection specification}
   * @return the target table
   * @throws DataIntegrationException
   *     exception thrown when introspection of table structure failed
   */
  protected abstract EBXTargetTable newEBXTargetTable(EBXTargetTableSpec tableSpec)
      throws DataIntegrationException;

  /**
   * Create a new {@link CSVSourceTable}.
   *
   * @param tableSpec
   *     the {@link CSVSourceTableSpec table introspection specification}
   * @return the source table
   * @throws DataIntegrationException
   *     exception thrown when extraction of table structure failed
   */
  protected abstract CSVSourceTable newCSVSourceTable(CSVSourceTableSpec tableSpec)
      throws DataIntegrationException;

  /**
   * Create a new {@link CSVTargetTable}.
   *
   * @param tableSpec
   *     the {@link CSVTargetTableSpec table introspection specification}
   * @return the target table
   * @throws DataIntegrationException
   *     exception thrown when extraction of table structure failed
   */
  protected abstract CSVTargetTable newCSVTargetTable(CSVTargetTableSpec tableSpec)
      throws DataIntegrationException;

  /**
   * Create a new {@link ExcelSourceTable}.
   *
   * @param tableSpec
   *     the {@link ExcelSourceTableSpec table introspection specification}
   * @return the source table
   * @throws DataIntegrationException
   *     exception thrown when extraction of table structure failed
   */
  protected abstract ExcelSourceTable newExcelSourceTable(ExcelSourceTableSpec tableSpec)
      throws DataIntegrationException;

  /**
   * Create a new {@link ExcelTargetTable}.
   *
   * @param tableSpec
   *     the {@link ExcelTargetTableSpec table introspection specification}
   * @return the target table
   * @throws DataIntegrationException
   *     exception thrown when extraction of table structure failed
   */
  protected abstract ExcelTargetTable newExcelTargetTable(ExcelTargetTableSpec tableSpec)
      throws DataIntegrationException;

  /**
   * Create a new {@link SQLSourceTable}.
   *
   * @param tableSpec
   *     the {@link SQLSourceTableSpec table introspection specification}
   * @return the source table
   * @throws DataIntegrationException
   *     exception thrown when extraction of table structure failed
   */
  protected abstract SQLSourceTable newSQLSourceTable(SQLSourceTableSpec tableSpec)
      throws DataIntegrationException;

  /**
   * Create a new {@link SQLTargetTable}.
   *
   * @param tableSpec
   *     the {@link SQLTargetTableSpec table introspection specification}
   * @return the target table
   * @throws DataIntegrationException
   *     exception thrown when extraction of table structure failed
   */
  protected abstract SQLTargetTable newSQLTargetTable(SQLTargetTableSpec tableSpec)
      throws DataIntegrationException;

  /**
   * Create a new {@link com.valbenia.addon.dint.mapping.TableMapping} from
   * the specified source table and target tables
   *
   * @param sourceTable
   *     the source table
   * @param targetTables
   *     the target tables
   * @return a {@link TableMapping} initialized with the provided source table
   */
  protected abstract <SF extends Field, TF extends Field> TableMapping<SF, TF> from(
      SourceTable<?, SF> sourceTable,
      TargetTable<?, TF>... targetTables);
}
