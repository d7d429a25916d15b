/*
 * Gives code outside this package read and replace access to SearchContext's protected filter.
 */
package com.valbenia.addon.tese;

import com.valbenia.addon.tese.core.TeseFilter;

public final class SearchContextBridge {
  
  public static void setFilter(TeseFilter filter, SearchContext context) {
    context.setFilter(filter);
  }

  public static TeseFilter getFilter(SearchContext context) {
    return context.getFilter();
  }
}
