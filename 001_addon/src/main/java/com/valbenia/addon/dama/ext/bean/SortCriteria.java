/*
 * Immutable sort criterion: a SortBy field and a direction flag, both fixed at construction.
 * Because an instance cannot change afterwards, one can be shared between searches without risk of
 * it being altered.
 */
package com.valbenia.addon.dama.ext.bean;

import com.valbenia.addon.dama.ext.enumeration.SortBy;

/**
 * This class is used to store one sort criterion of a search: the field to sort by and the
 * direction.
 */
public final class SortCriteria {

  private final SortBy sortBy;
  private final boolean ascending;

  /**
   * Create a sort criterion.
   *
   * @param sortBy field to sort by
   * @param ascending true for ascending order, false for descending
   */
  public SortCriteria(SortBy sortBy, boolean ascending) {
    this.sortBy = sortBy;
    this.ascending = ascending;
  }

  /**
   * Get the field to sort by.
   *
   * @return field to sort by
   */
  public SortBy getSortBy() {
    return sortBy;
  }

  /**
   * Is the order ascending.
   *
   * @return true for ascending order
   */
  public boolean isAscending() {
    return ascending;
  }
}
