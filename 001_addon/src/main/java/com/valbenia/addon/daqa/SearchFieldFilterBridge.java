/*
 * Single shared instance that lets callers outside this package set a search filter's table, since
 * the filter's setter is protected.
 */
package com.valbenia.addon.daqa;

import com.onwbp.adaptation.AdaptationTable;

public final class SearchFieldFilterBridge
{
  private static SearchFieldFilterBridge INSTANCE = new SearchFieldFilterBridge();

  private SearchFieldFilterBridge()
  {
  }

  public static SearchFieldFilterBridge getInstance()
  {
    return INSTANCE;
  }

  public void setTable(final SearchFilter searchFieldFilter, final AdaptationTable table)
  {
    // A null filter is skipped without error.
    if (searchFieldFilter != null)
    {
      searchFieldFilter.setTable(table);
    }
  }

}
