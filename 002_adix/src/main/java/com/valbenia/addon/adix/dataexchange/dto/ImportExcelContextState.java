package com.valbenia.addon.adix.dataexchange.dto;

import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.common.PageType;

import javax.servlet.http.HttpServletRequest;

/**
 * The Class ImportExcelContextState.
 */
public final class ImportExcelContextState extends DEXContextState {

  /** The back page. */
  private PageType backPage;

  /** The import type. */
  private ImportType importType;

  /**
   * Only forwards the request to the superclass; the back page and import type stay null until
   * their setters are called, so readers must allow for null.
   */
  public ImportExcelContextState(final HttpServletRequest aRequest) {
    super(aRequest);
  }

  /**
   * Gets the back page.
   *
   * @return the back page
   */
  public PageType getBackPage() {
    // Null until setBackPage has been called.
    return this.backPage;
  }

  /**
   * Sets the back page.
   *
   * @param aBackPage the new back page
   */
  public void setBackPage(final PageType aBackPage) {
    this.backPage = aBackPage;
  }

  /**
   * Gets the import type.
   *
   * @return the import type
   */
  public ImportType getImportType() {
    return this.importType;
  }

  /**
   * Sets the import type.
   *
   * @param aImportType the new import type
   */
  public void setImportType(final ImportType aImportType) {
    this.importType = aImportType;
  }

}
