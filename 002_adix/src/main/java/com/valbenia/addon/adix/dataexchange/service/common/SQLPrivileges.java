package com.valbenia.addon.adix.dataexchange.service.common;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.exports.exportsql.ExportSQLExecuteContext;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.mapping.SQLTable;

/**
 * SQLPrivileges is used to deal with privileges of SQL table or view.
 * checking privileges
 */
public final class SQLPrivileges {
  /**
   * Every flag means "denied" and starts true. Grants only ever clear flags; nothing here sets
   * them back to true except copying or the setters.
   */
  private boolean unallowedSelect;
  private boolean unallowedInsert;
  private boolean unallowedUpdate;
  private boolean unallowedDelete;
  private boolean foundPrivilegesDefined;
  private String userName;
  private ExportSQLExecuteContext.SQLDBType sqlDBType;

  public SQLPrivileges() {
    unallowedSelect = true;
    unallowedInsert = true;
    unallowedUpdate = true;
    unallowedDelete = true;
    foundPrivilegesDefined = false;
    sqlDBType = ExportSQLExecuteContext.SQLDBType.OTHER;
  }

  /**
   * Sets attribute for reference because of below conditions:
   * <ul>
   * <li><code>privileges</code> are granted to current user be replied by
   * <code>userName</code> or for all user</li>
   * </ul>
   *
   * @param privileges - select, insert, update, delete
   * @param grantee    - valid user
   */
  public void definedSQLPrivileges(final String privileges, final String grantee) {
    // userName must be set before this call, or equals throws NullPointerException. On MSSQL, a
    // grant to "dbo" counts as a grant to the current user.
    boolean foundCurrentUserPrivilegesDefined =
            getUserName().equals(grantee) || (ExportSQLExecuteContext.SQLDBType.MSSQL == getSqlDBType() && "dbo".equals(grantee));
    // Only moves from false to true. A later grant to another grantee never resets it.
    if (!isFoundPrivilegesDefined()) {
      setFoundPrivilegesDefined((foundCurrentUserPrivilegesDefined));
    }
    // A grant to "public" clears flags but does not set foundPrivilegesDefined by itself. Example:
    // if all grants are public, checkSQLPrivileges skips every check.
    if (foundCurrentUserPrivilegesDefined || "public".equalsIgnoreCase(grantee)) {
      // Privilege names match case-insensitively; any other name is ignored.
      if (privileges.equalsIgnoreCase("SELECT")) {
        setUnallowedSelect(false);
        return;
      } else if (privileges.equalsIgnoreCase("INSERT")) {
        setUnallowedInsert(false);
        return;
      } else if (privileges.equalsIgnoreCase("UPDATE")) {
        setUnallowedUpdate(false);
        return;
      } else if (privileges.equalsIgnoreCase("DELETE")) {
        setUnallowedDelete(false);
      }
    }
  }

  /**
   * Redefines SQL table privileges depend on column privileges of its SQL columns.
   * Sets the table's privilege True if any columns are allowed.
   */
  public void redefineTablePrivilegesByColumnPrivileges(SQLPrivileges columnPrivilege) {
    // The delete flag is never changed here, and a flag already allowed stays allowed.
    if (isUnallowedSelect()) {
      setUnallowedSelect(columnPrivilege.isUnallowedSelect());
    }
    if (isUnallowedInsert()) {
      setUnallowedInsert(columnPrivilege.isUnallowedInsert());
    }
    if (isUnallowedUpdate()) {
      setUnallowedUpdate(columnPrivilege.isUnallowedUpdate());
    }
  }

  /**
   * Defines column's privileges by table privileges.
   */
  public void definedColumnPrivilegesByTable(SQLPrivileges tablePrivileges) {
    // Neither delete nor foundPrivilegesDefined is copied, so a column built this way always
    // denies DELETE.
    setUnallowedSelect(tablePrivileges.isUnallowedSelect());
    setUnallowedInsert(tablePrivileges.isUnallowedInsert());
    setUnallowedUpdate(tablePrivileges.isUnallowedUpdate());
    setUserName(tablePrivileges.getUserName());
    setSqlDBType(tablePrivileges.getSqlDBType());
  }

  /**
   * Checks the privileges for Table or View. Throws an exception about error for
   * SQL Table or View because of below conditions:
   * <ul>
   * <li>lack of <b>SELECT</b></li>
   * <li>import mode = REPLACE_ALL_CONTENT but lack of <b>INSERT</b></li>
   * <li>import mode = UPDATE_AND_INSERT but lack of <b>INSERT and UPDATE both</b></li>
   * </ul>
   *
   * @param importMode the selected import mode
   * @param sqlTable  - SQL table or view
   * @throws DataExchangeException the privileges do not match the requirements
   */
  public void checkTablePrivileges(ImportMode importMode, SQLTable sqlTable) throws DataExchangeException {
    // SELECT is required for every mode, including a null mode. Under UPDATE_AND_INSERT, either
    // INSERT or UPDATE is enough.
    if (isUnallowedSelect()) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_SqlTableOrViewHasNotSelectPermission(SQLConnectionUtils.getInstance().generateSQLTableOrViewLabel(sqlTable)));
    }
    if (importMode == null) {
      return;
    }
    if (importMode.equals(ImportMode.UPDATE_AND_INSERT)
            && isUnallowedInsert() && isUnallowedUpdate()) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_SqlTableOrViewHasNotInsertAndUpdatePermission(SQLConnectionUtils.getInstance().generateSQLTableOrViewLabel(sqlTable)));
    }
    if (importMode.equals(ImportMode.REPLACE_ALL_CONTENT)
            && isUnallowedInsert()) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_SqlTableOrViewHasNotInsertPermission(SQLConnectionUtils.getInstance().generateSQLTableOrViewLabel(sqlTable)));
    }

  }

  /**
   * Checks the privileges for sqlColumnName. Throws an exception about error
   * for sqlColumnName because of below conditions:
   * <ul>
   * <li>lack of <b>SELECT</b></li>
   * <li>import mode = REPLACE_ALL_CONTENT but lack of <b>INSERT</b></li>
   * <li>import mode = UPDATE_AND_INSERT but lack of <b>INSERT and UPDATE both</b></li>
   * </ul>
   *
   * @param importMode SQLImportConfigurationSpec import Mode
   * @throws DataExchangeException the privileges do not match the requirements
   */
  public void checkColumnPrivileges(ImportMode importMode, String sqlColumnName) throws DataExchangeException {
    // Same rules as checkTablePrivileges. Throwing here makes checkSQLPrivileges drop the column.
    if (isUnallowedSelect()) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_SqlColumnHasNotSelectPermission(sqlColumnName));
    }
    if (importMode == null) {
      return;
    }
    if (importMode.equals(ImportMode.UPDATE_AND_INSERT)
            && isUnallowedInsert() && isUnallowedUpdate()) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_SqlColumnHasNotInsertAndUpdatePermission(sqlColumnName));
    }
    if (importMode.equals(ImportMode.REPLACE_ALL_CONTENT)
            && isUnallowedInsert()) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_SqlColumnHasNotInsertPermission(sqlColumnName));
    }
  }

  /**
   * Any privilege can't allow select the table (or the column)
   *
   * @return true is unallowed select
   */
  public boolean isUnallowedSelect() {
    return unallowedSelect;
  }

  public void setUnallowedSelect(boolean isUnallowedSelect) {
    unallowedSelect = isUnallowedSelect;
  }

  /**
   * Any privilege can't allow insert the table (or the column)
   *
   * @return true is unallowed insert
   */
  public boolean isUnallowedInsert() {
    return unallowedInsert;
  }

  public void setUnallowedInsert(boolean isUnallowedInsert) {
    unallowedInsert = isUnallowedInsert;
  }

  /**
   * Any privilege can't allow update the table (or the column)
   *
   * @return true is unallowed update
   */
  public boolean isUnallowedUpdate() {
    return unallowedUpdate;
  }

  public void setUnallowedUpdate(boolean isUnallowedUpdate) {
    unallowedUpdate = isUnallowedUpdate;
  }

  /**
   * Any privilege can't allow delete the table
   *
   * @return true is unallowed delete
   */
  public boolean isUnallowedDelete() {
    return unallowedDelete;
  }

  public void setUnallowedDelete(boolean unallowedDelete) {
    this.unallowedDelete = unallowedDelete;
  }

  /**
   * Returns true if privileges granted to the current user were found
   *
   * @return the foundPrivilegesDefined
   */
  public boolean isFoundPrivilegesDefined() {
    return foundPrivilegesDefined;
  }

  public void setFoundPrivilegesDefined(boolean foundPrivilegesDefined) {
    this.foundPrivilegesDefined = foundPrivilegesDefined;
  }

  /**
   * @return the userName
   */
  public String getUserName() {
    return userName;
  }

  /**
   * @param userName the userName to set
   */
  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * @return the sqlDBType
   */
  public ExportSQLExecuteContext.SQLDBType getSqlDBType() {
    return sqlDBType;
  }

  /**
   * @param sqlDBType the sqlDBType to set
   */
  public void setSqlDBType(ExportSQLExecuteContext.SQLDBType sqlDBType) {
    this.sqlDBType = sqlDBType;
  }
}
