package com.valbenia.addon.tese;

/**
 * The bridge to get access to the {@link SearchValueFilter} setValueFilters method.
 */
public final class SearchValueFilterBridge
  {
  
  /**
   * Configure the List of the strings which would be ignored.
   * 
   * @param searchValueFilter the filter on which to set the values
   * @param valueFilters the values used to configure the search value filter
   */
  public static void setValueFilters(SearchValueFilter searchValueFilter, FilteredValues valueFilters)
    {
    // setValueFilters is protected, so code outside this package reaches it only through here.
    searchValueFilter.setValueFilters(valueFilters);
    }
  }
