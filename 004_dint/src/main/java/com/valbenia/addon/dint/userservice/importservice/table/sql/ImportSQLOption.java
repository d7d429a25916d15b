/*
 * Mutable holder for the settings of one SQL import run. It carries the target SQL table and
 * schema, the connection to read from, the data source code, the write mode, the user template
 * identifier, and the flags for empty or null values and primary keys.
 * ImportSQLOptionConfiguration.getOption fills it from the user service form. Every field has a
 * getter and a setter except the visual-mapping flag, which has only a setter.
 */
package com.valbenia.addon.dint.userservice.importservice.table.sql;

import com.valbenia.addon.dint.dataaccess.sql.SQLConnectionWrapper;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.userservice.DataTransferOption;
import com.valbenia.service.ProcedureContext;

import java.util.function.Consumer;

public final class ImportSQLOption implements DataTransferOption {

  private boolean ignoreTheEmptyOrNullValues;
  private boolean checkEmptyOrNullPrimaryKey;

  private String  targetTableName;
  private String  targetTableSchema;
  /**
   * Set by getOption only when a data source code is present, so it stays null otherwise.
   */
  private SQLConnectionWrapper databaseConnection;

  private String        userTemplateUuid;
  /**
   * Defaults to UPDATE_OR_INSERT when no write mode is set; getOption overwrites it from the
   * form's import mode.
   */
  private EBXWriteMode  writeMode = EBXWriteMode.UPDATE_OR_INSERT;
  /**
   * Callback that receives a ProcedureContext; this class only stores and returns it.
   */
  private Consumer<ProcedureContext> configContext;

  private boolean loadUserTemplateVisualMapping;

  /**
   * Data source code as chosen in the form; getOption resolves the connection above from this same
   * code.
   */
  private String  dataSource;

  public final Consumer<ProcedureContext> getConfigContext() {
    return configContext;
  }

  public final void setConfigContext(Consumer<ProcedureContext> configContext) {
    this.configContext = configContext;
  }

  public SQLConnectionWrapper getDatabaseConnection() {
    return databaseConnection;
  }

  public void setDatabaseConnection(SQLConnectionWrapper databaseConnection) {
    this.databaseConnection = databaseConnection;
  }

  public String getTargetTableName() {
    return targetTableName;
  }

  public void setTargetTableName(String targetTableName) {
    this.targetTableName = targetTableName;
  }

  public EBXWriteMode getWriteMode() {
    return writeMode;
  }

  public void setWriteMode(EBXWriteMode writeMode) {
    this.writeMode = writeMode;
  }

  @Override
  public String getUserTemplateUuid() {
    return userTemplateUuid;
  }

  public final void setLoadUserTemplateVisualMapping(boolean loadUserTemplateVisualMapping) {
    this.loadUserTemplateVisualMapping = loadUserTemplateVisualMapping;
  }

  public String getTargetTableSchema() {
    return targetTableSchema;
  }

  public void setTargetTableSchema(String targetTableSchema) {
    this.targetTableSchema = targetTableSchema;
  }

  public boolean isIgnoreTheEmptyOrNullValues() {
    return ignoreTheEmptyOrNullValues;
  }

  public void setIgnoreTheEmptyOrNullValues(boolean ignoreTheEmptyOrNullValues) {
    this.ignoreTheEmptyOrNullValues = ignoreTheEmptyOrNullValues;
  }

  public boolean isCheckEmptyOrNullPrimaryKey() {
    return checkEmptyOrNullPrimaryKey;
  }

  public void setCheckEmptyOrNullPrimaryKey(boolean checkEmptyOrNullPrimaryKey) {
    this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
  }

  public final String getDataSource() {
    return dataSource;
  }

  public final void setDataSource(String dataSource) {
    this.dataSource = dataSource;
  }

  public final void setUserTemplateUuid(String userTemplateUuid) {
    this.userTemplateUuid = userTemplateUuid;
  }

}
