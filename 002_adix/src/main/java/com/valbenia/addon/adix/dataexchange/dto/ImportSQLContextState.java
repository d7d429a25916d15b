package com.valbenia.addon.adix.dataexchange.dto;

import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.dex.configuration.ImportMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * The Class ImportSQLContextState.
 */
public final class ImportSQLContextState extends DEXContextState {

  /** The previous page. */
  private DEXPageAction previousPage;

  /** The next page. */
  private DEXPageAction nextPage;

  /** The import mode. */
  private ImportMode importMode;

  /** The import forced. */
  private Boolean importForced;

  /** The ignore empty or null value. */
  private Boolean ignoreEmptyOrNullValue;

  /** The check empty or null primary keys. */
  private Boolean checkEmptyOrNullPrimaryKeys;

  /** The sql data source name. */
  private String sqlDataSourceName;

  /** The sql table or view label. */
  private String sqlTableOrViewLabel;

  /** The sql predicate. */
  private String sqlPredicate;

  /** The mapping java class. */
  private String mappingJavaClass;

  /** The selected field mapping. */
  private List<String> selectedFieldMapping = new ArrayList<>();

  /**
   * A primitive, so it reads false until set, unlike the Boolean options in this class, which stay
   * null until set.
   */
  private boolean backFromMappingColumn;

  /**
   * Instantiates a new import SQL context state.
   *
   * @param aRequest the a request
   */
  public ImportSQLContextState(final HttpServletRequest aRequest) {
    // Only forwards the request to the superclass. No option is read from the request here, so
    // every field keeps its default until a setter is called.
    super(aRequest);
  }

  /**
   * Gets the selected field mapping.
   *
   * @return the selected field mapping
   */
  public List<String> getSelectedFieldMapping() {
    // Returns the live list, not a copy. It starts as an empty ArrayList, but after
    // setSelectedFieldMapping it is a fixed-size list, and add or remove then throw
    // UnsupportedOperationException.
    return this.selectedFieldMapping;
  }

  /**
   * Sets the selected field mapping.
   *
   * @param aSelectedFieldMapping the new selected field mapping
   */
  public void setSelectedFieldMapping(final String[] aSelectedFieldMapping) {
    // A null or empty array keeps the previous selection, so this setter can never clear a list
    // that was set before.
    if (aSelectedFieldMapping == null || aSelectedFieldMapping.length == 0) {
      return;
    }
    // Arrays.asList wraps the caller's array without copying it, so later writes to that array
    // show up in this list.
    this.selectedFieldMapping = Arrays.asList(aSelectedFieldMapping);
  }

  /**
   * @return the backFromMappingColumn
   */
  public boolean isBackFromMappingColumn() {
    return this.backFromMappingColumn;
  }

  /**
   * @param aBackFromMappingColumn the backFromMappingColumn to set
   */
  public void setBackFromMappingColumn(final boolean aBackFromMappingColumn) {
    this.backFromMappingColumn = aBackFromMappingColumn;
  }

  /**
   * Gets the previous page.
   *
   * @return the previous page
   */
  public DEXPageAction getPreviousPage() {
    return this.previousPage;
  }

  /**
   * Sets the previous page.
   *
   * @param aPreviousPage the new previous page
   */
  public void setPreviousPage(final DEXPageAction aPreviousPage) {
    this.previousPage = aPreviousPage;
  }

  /**
   * Gets the next page.
   *
   * @return the next page
   */
  public DEXPageAction getNextPage() {
    return this.nextPage;
  }

  /**
   * Sets the next page.
   *
   * @param aNextPage the new next page
   */
  public void setNextPage(final DEXPageAction aNextPage) {
    this.nextPage = aNextPage;
  }

  /**
   * Gets the import mode.
   *
   * @return the import mode
   */
  public ImportMode getImportMode() {
    return this.importMode;
  }

  /**
   * Sets the import mode.
   *
   * @param aExportMode the new import mode
   */
  public void setImportMode(final ImportMode aExportMode) {
    // Stores the value as the import mode, whatever the parameter is named.
    this.importMode = aExportMode;
  }

  /**
   * Checks if is import forced.
   *
   * @return the boolean
   */
  public Boolean isImportForced() {
    // May return null when never set; unboxing it in a condition throws NullPointerException.
    return this.importForced;
  }

  /**
   * Sets the import forced.
   *
   * @param aImportForced the new import forced
   */
  public void setImportForced(final Boolean aImportForced) {
    this.importForced = aImportForced;
  }

  /**
   * Checks if is ignore empty or null value.
   *
   * @return the boolean
   */
  public Boolean isIgnoreEmptyOrNullValue() {
    return this.ignoreEmptyOrNullValue;
  }

  /**
   * Sets the ignore empty or null value.
   *
   * @param aIgnoreEmptyOrNullValue the new ignore empty or null value
   */
  public void setIgnoreEmptyOrNullValue(final Boolean aIgnoreEmptyOrNullValue) {
    this.ignoreEmptyOrNullValue = aIgnoreEmptyOrNullValue;
  }

  /**
   * Checks if is check empty or null primary keys.
   *
   * @return the boolean
   */
  public Boolean isCheckEmptyOrNullPrimaryKeys() {
    return this.checkEmptyOrNullPrimaryKeys;
  }

  /**
   * Sets the check empty or null primary keys.
   *
   * @param aCheckEmptyOrNullPrimaryKeys the new check empty or null primary keys
   */
  public void setCheckEmptyOrNullPrimaryKeys(final Boolean aCheckEmptyOrNullPrimaryKeys) {
    this.checkEmptyOrNullPrimaryKeys = aCheckEmptyOrNullPrimaryKeys;
  }

  /**
   * Gets the sql table or view label.
   *
   * @return the sql table or view label
   */
  public String getSqlTableOrViewLabel() {
    return this.sqlTableOrViewLabel;
  }

  /**
   * Sets the sql table or view label.
   *
   * @param aSqlTableOrViewLabel the new sql table or view label
   */
  public void setSqlTableOrViewLabel(final String aSqlTableOrViewLabel) {
    this.sqlTableOrViewLabel = aSqlTableOrViewLabel;
  }

  public String getSqlPredicate() {
    return this.sqlPredicate;
  }

  public void setSqlPredicate(final String aSqlPredicate) {
    this.sqlPredicate = aSqlPredicate;
  }

  public String getMappingJavaClass() {
    return this.mappingJavaClass;
  }

  public void setMappingJavaClass(final String aMappingJavaClass) {
    this.mappingJavaClass = aMappingJavaClass;
  }

  /**
   * Gets the sql data source name.
   *
   * @return the sql data source name
   */
  public String getSqlDataSourceName() {
    return this.sqlDataSourceName;
  }

  /**
   * Sets the sql data source name.
   *
   * @param aSqlDataSourceName the new sql data source name
   */
  public void setSqlDataSourceName(final String aSqlDataSourceName) {
    this.sqlDataSourceName = aSqlDataSourceName;
  }

}
