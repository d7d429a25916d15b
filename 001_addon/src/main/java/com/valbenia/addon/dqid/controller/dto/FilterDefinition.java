package com.valbenia.addon.dqid.controller.dto;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 
 * Catalog of {@link Filter} available for a specific {@link DECType} 
 *
 * @param <T> type of filter
 */
public final class FilterDefinition<T extends Filter> {
  
  /**
   * Filters kept once by equals; iteration order is not defined.
   */
  private final Class<T> filterClass;
  private final Set<T> possibleFilters = new HashSet<>();
  
  /**
   * @param filterClass to initialize the type of possible filter
   */
  protected FilterDefinition(Class<T> filterClass) {  // only a list attached to a specific DECType
    this.filterClass = filterClass;
  }
  
  /**
   * @param filter to add in the filter possibilities
   */
  public void addFiler(T filter) {
    // This runtime check is what rejects a mismatched filter, because FilterCatalogs calls
    // addFiler through a raw type that bypasses the generic bound.
    if(filterClass.isAssignableFrom(filter.getClass())) {
      possibleFilters.add(filter);
      return;
    }
    throw new IllegalArgumentException("Filter is not compatible with D.E.C.");
  }
  
  public Iterator<T> iterator() {
    return possibleFilters.iterator();
  }


}
