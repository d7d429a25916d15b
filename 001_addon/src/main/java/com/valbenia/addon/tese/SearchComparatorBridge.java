/*
 * Lets code outside the package reach SearchComparator's protected final normalization methods;
 * the query variant applies the query's value filter first when it has one.
 */
package com.valbenia.addon.tese;

import com.valbenia.addon.tese.core.TeseQuery;

public final class SearchComparatorBridge {
  public static String normalizeValueForIndexing(final SearchComparator matching, final String value) {
    return matching.normalizeValueForIndexing(value);
  }

  public static String normalizeValue(final SearchComparator matching, final TeseQuery query, final String value) {
    return matching.normalizeValue(query, value);
  }
}
