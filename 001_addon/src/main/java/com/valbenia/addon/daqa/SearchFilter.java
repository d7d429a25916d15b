/*
 * Holds filter values per path and the table they apply to; the table stays null until
 * SearchContext assigns the filter, which sets it through the bridge.
 */
package com.valbenia.addon.daqa;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Map;

public final class SearchFilter
{
  private AdaptationTable table;
  private Map<Path, List<Object>> filters;

  public SearchFilter(Map<Path, List<Object>> filters)
  {
    this.filters = filters;
  }

  public Map<Path, List<Object>> getfilter()
  {
    return this.filters;
  }

  public AdaptationTable getTable()
  {
    return this.table;
  }

  protected void setTable(final AdaptationTable table)
  {
    this.table = table;
  }

}
