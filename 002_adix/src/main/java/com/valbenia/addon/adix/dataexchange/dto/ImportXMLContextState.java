package com.valbenia.addon.adix.dataexchange.dto;

import com.onwbp.org.apache.commons.fileupload.FileItem;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;

import javax.servlet.http.HttpServletRequest;

/**
 * The Class ImportXMLContextState.
 */
public final class ImportXMLContextState extends DEXContextState {

  /** The file item. */
  private FileItem fileItem;

  /** The previous page. */
  private DEXPageAction previousPage;

  /** The next page. */
  private DEXPageAction nextPage;

  /** The is dex header included. */
  private Boolean isDEXHeaderIncluded;

  /** The is import forced. */
  private Boolean isImportForced;

  /** The is ignore empty or null value. */
  private Boolean isIgnoreEmptyOrNullValue;

  /** The is check empty or null primary keys. */
  private Boolean isCheckEmptyOrNullPrimaryKeys;

  /**
   * Instantiates a new import xml context state.
   *
   * @param aRequest the a request
   */
  public ImportXMLContextState(final HttpServletRequest aRequest) {
    // Only forwards the request to the superclass; the file item, pages and all Boolean options
    // stay null until their setters are called.
    super(aRequest);
  }

  /**
   * Gets the file item.
   *
   * @return the file item
   */
  public FileItem getFileItem() {
    return this.fileItem;
  }

  /**
   * Sets the file item.
   *
   * @param aFileItem the new file item
   */
  public void setFileItem(final FileItem aFileItem) {
    // Keeps a reference to the uploaded item as given; it does not read or copy the content.
    this.fileItem = aFileItem;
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
   * Gets the checks if is DEX header included.
   *
   * @return the checks if is DEX header included
   */
  public Boolean getIsDEXHeaderIncluded() {
    // Returns null when never set. Unboxing it directly, as in an if statement, throws
    // NullPointerException; the other Boolean getters here behave the same way.
    return this.isDEXHeaderIncluded;
  }

  /**
   * Sets the checks if is DEX header included.
   *
   * @param aIsDEXHeaderIncluded the new checks if is DEX header included
   */
  public void setIsDEXHeaderIncluded(final Boolean aIsDEXHeaderIncluded) {
    this.isDEXHeaderIncluded = aIsDEXHeaderIncluded;
  }

  /**
   * Gets the checks if is import forced.
   *
   * @return the checks if is import forced
   */
  public Boolean getIsImportForced() {
    return this.isImportForced;
  }

  /**
   * Sets the checks if is import forced.
   *
   * @param aIsImportForced the new checks if is import forced
   */
  public void setIsImportForced(final Boolean aIsImportForced) {
    this.isImportForced = aIsImportForced;
  }

  /**
   * Gets the checks if is ignore empty or null value.
   *
   * @return the checks if is ignore empty or null value
   */
  public Boolean getIsIgnoreEmptyOrNullValue() {
    return this.isIgnoreEmptyOrNullValue;
  }

  /**
   * Sets the checks if is ignore empty or null value.
   *
   * @param aIsIgnoreEmptyOrNullValue the new checks if is ignore empty or null value
   */
  public void setIsIgnoreEmptyOrNullValue(final Boolean aIsIgnoreEmptyOrNullValue) {
    this.isIgnoreEmptyOrNullValue = aIsIgnoreEmptyOrNullValue;
  }

  /**
   * Gets the checks if is check empty or null primary keys.
   *
   * @return the checks if is check empty or null primary keys
   */
  public Boolean getIsCheckEmptyOrNullPrimaryKeys() {
    return this.isCheckEmptyOrNullPrimaryKeys;
  }

  /**
   * Sets the checks if is check empty or null primary keys.
   *
   * @param aIsCheckEmptyOrNullPrimaryKeys the new checks if is check empty or null primary keys
   */
  public void setIsCheckEmptyOrNullPrimaryKeys(final Boolean aIsCheckEmptyOrNullPrimaryKeys) {
    this.isCheckEmptyOrNullPrimaryKeys = aIsCheckEmptyOrNullPrimaryKeys;
  }
}
