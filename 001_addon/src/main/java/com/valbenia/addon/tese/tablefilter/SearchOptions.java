package com.valbenia.addon.tese.tablefilter;

import com.onwbp.adaptation.PrimaryKey;

import java.math.BigDecimal;

/**
 * Final bean storing information about a search : 
 * - primary key of the search
 * - number of results to show
 * - search sensibility
 * 
 *
 */
public final class SearchOptions {

  /** not null {@link PrimaryKey} to identify this group of search */
  private final PrimaryKey primaryKey;

  /** the sensibility value to compute match */
  private final BigDecimal sensibilityDefaultValue;

  /** the number of results to show */
  private final int maximumOfResults;

  /**
   * Default constructor.
   * 
   * @param primaryKey
   *          not null {@link PrimaryKey} to identify this group of search
   * @param sensibilityDefaultValue
   *          numeric sensibility value.
   * @param maximumOfResults
   *          numeric number of results to show
   */
  public SearchOptions(final PrimaryKey primaryKey, BigDecimal sensibilityDefaultValue,
      int maximumOfResults) {
    super();
    // None of the arguments is checked. A null key is stored as given, which is why
    // getPrimaryKey() may return null.
    this.primaryKey = primaryKey;
    this.sensibilityDefaultValue = sensibilityDefaultValue;
    this.maximumOfResults = maximumOfResults;
  }

  /**
   * @return the primaryKey or null
   */
  public PrimaryKey getPrimaryKey() {
    return this.primaryKey;
  }
 
  /**
  * @return the sensibilityDefaultValue
  */
  public BigDecimal getSensibilityDefaultValue() {
    return this.sensibilityDefaultValue;
  }

  /**
   * This is the number of results to show. It is stored unchecked, so zero or a negative value
   * passes through unchanged.
   */
  public int getMaximumOfResults() {
    return maximumOfResults;
  }

}
