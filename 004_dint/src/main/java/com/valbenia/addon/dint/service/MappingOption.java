package com.valbenia.addon.dint.service;

import java.util.Collection;
import java.util.Collections;

/** Defines the options for table mapping, including settings for headers and table selection. */
public final class MappingOption implements AutoMappingRuleOption {

  /**
   * Both flags default to false until set.
   */
  private boolean headerIncluded;
  private boolean caseSensitiveCompareHeader;
  /**
   * Defaults to an immutable empty list, so the getter returns a non-null collection until a
   * setter call replaces it. Callers must replace the collection rather than add to the default.
   */
  private Collection<TableMappingOption> tableMappingOptions = Collections.emptyList();

  @Override
  public boolean isHeaderIncluded() {
    return headerIncluded;
  }

  /**
   * Sets whether the header is included in the mapping.
   *
   * @param headerIncluded {@code true} to include headers; {@code false} to exclude.
   */
  public void setHeaderIncluded(boolean headerIncluded) {
    this.headerIncluded = headerIncluded;
  }

  @Override
  public boolean isCaseSensitiveCompareHeader() {
    return caseSensitiveCompareHeader;
  }

  /**
   * Sets whether header comparison should be case-sensitive.
   *
   * @param caseSensitiveCompareHeader {@code true} for case-sensitive comparison; {@code false}
   *     otherwise.
   */
  public void setCaseSensitiveCompareHeader(boolean caseSensitiveCompareHeader) {
    this.caseSensitiveCompareHeader = caseSensitiveCompareHeader;
  }

  /**
   * Returns the stored collection itself, so changes made through it affect this option.
   */
  public final Collection<TableMappingOption> getTableMappingOptions() {
    return tableMappingOptions;
  }

  /**
   * Sets the table mapping options.
   *
   * @param tableMappingOptions the collection of table mapping options to set.
   * @see #getTableMappingOptions()
   */
  public final void setTableMappingOptions(Collection<TableMappingOption> tableMappingOptions) {
    // The reference is stored as given, with no copy and no null check.
    this.tableMappingOptions = tableMappingOptions;
  }
}
