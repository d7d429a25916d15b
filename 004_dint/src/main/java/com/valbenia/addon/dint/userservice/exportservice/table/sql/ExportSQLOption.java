/*
 * Mutable holder for the SQL export settings. It stores the connection wrapper, data source,
 * target schema and table name, write mode, computed-value flag, three key-label flags, the
 * request, and the user template identifier. It implements DataTransferOption, which exposes the
 * template uuid. All fields are plain setter-assigned values with no validation, so any of them
 * may be null or unset when read.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.sql;

import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.dataaccess.sql.SQLConnectionWrapper;
import com.valbenia.addon.dint.dataconnector.spec.SQLWriteMode;
import com.valbenia.addon.dint.userservice.DataTransferOption;

public final class ExportSQLOption implements DataTransferOption {

  private SQLConnectionWrapper databaseConnection;
  private String targetTableName;
  private boolean includedComputedValue;
  /**
   * Exports use UPDATE_OR_INSERT unless setWriteMode is called. The boolean flags all start false.
   */
  private SQLWriteMode writeMode = SQLWriteMode.UPDATE_OR_INSERT;
  private String userTemplateUuid;

  private String dataSource;

  private String targetTableSchema;

  private boolean loadUserTemplateVisualMapping;

  /**
   * The three key-label flags match the fields of MappingAffectingExportExcelOption but are stored
   * directly on this option.
   */
  private boolean exportPrimaryKeyLabel;

  private boolean exportForeignKeyLabel;

  private boolean exportEnumKeyLabel;

  private Request request;

  public final Request getRequest() {
    // Null until setRequest is called; the value is stored exactly as given.
    return  request;
  }
  
  public final void setRequest(Request request) {
    this.request = request;
  }

  public SQLConnectionWrapper getDatabaseConnection() {
    // Returns the wrapper passed to setDatabaseConnection itself, not a new connection.
    return databaseConnection;
  }

  public void setDatabaseConnection(SQLConnectionWrapper databaseConnection) {
    this.databaseConnection = databaseConnection;
  }

  public String getTargetTableName() {
    // Null until set. No check ties this name to targetTableSchema or dataSource.
    return targetTableName;
  }

  public void setTargetTableName(String targetTableName) {
    this.targetTableName = targetTableName;
  }

  public boolean isIncludedComputedValue() {
    return includedComputedValue;
  }

  public void setIncludedComputedValue(boolean includedComputedValue) {
    this.includedComputedValue = includedComputedValue;
  }

  public SQLWriteMode getWriteMode() {
    return writeMode;
  }

  public void setWriteMode(SQLWriteMode writeMode) {
    // There is no null check, so passing null replaces the UPDATE_OR_INSERT default with null.
    this.writeMode = writeMode;
  }

  @Override
  public String getUserTemplateUuid() {
    // Required by DataTransferOption. It is null until setUserTemplateUuid is called.
    return this.userTemplateUuid;
  }

  /**
   * @return the targetTableSchema
   */
  public String getTargetTableSchema() {
    return targetTableSchema;
  }

  /**
   * @param targetTableSchema the targetTableSchema to set
   */
  public void setTargetTableSchema(String targetTableSchema) {
    this.targetTableSchema = targetTableSchema;
  }

  /**
   * @return the dataSource
   */
  public String getDataSource() {
    return dataSource;
  }

  /**
   * @param dataSource the dataSource to set
   */
  public void setDataSource(String dataSource) {
    this.dataSource = dataSource;
  }

  public void setUserTemplateUuid(String userTemplateUuid) {
    this.userTemplateUuid = userTemplateUuid;
  }

  public void setLoadUserTemplateVisualMapping(boolean aLoadUserTemplateVisualMapping) {
    // Only a setter exists for this flag, so nothing in this class reads it back.
    loadUserTemplateVisualMapping = aLoadUserTemplateVisualMapping;
  }

  /**
   * @return the exportPrimaryKeyLabel
   */
  public boolean isExportPrimaryKeyLabel() {
    return exportPrimaryKeyLabel;
  }

  /**
   * @param aExportPrimaryKeyLabel the exportPrimaryKeyLabel to set
   */
  public void setExportPrimaryKeyLabel(boolean aExportPrimaryKeyLabel) {
    // Each label flag setter simply overwrites its field. Calling it twice with the same value
    // changes nothing.
    exportPrimaryKeyLabel = aExportPrimaryKeyLabel;
  }

  /**
   * @return the exportForeignKeyLabel
   */
  public boolean isExportForeignKeyLabel() {
    return exportForeignKeyLabel;
  }

  /**
   * @param aExportForeignKeyLabel the exportForeignKeyLabel to set
   */
  public void setExportForeignKeyLabel(boolean aExportForeignKeyLabel) {
    exportForeignKeyLabel = aExportForeignKeyLabel;
  }

  /**
   * @return the exportEnumKeyLabel
   */
  public boolean isExportEnumKeyLabel() {
    return exportEnumKeyLabel;
  }

  /**
   * @param aExportEnumKeyLabel the exportEnumKeyLabel to set
   */
  public void setExportEnumKeyLabel(boolean aExportEnumKeyLabel) {
    exportEnumKeyLabel = aExportEnumKeyLabel;
  }

}
