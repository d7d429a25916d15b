/*
 * Exposes a filtered value string and a FilteredValueGroupConfiguration tied to it.
 */
package com.valbenia.addon.tese;

public interface FilteredValueConfiguration {
  public String getValue();
  public FilteredValueGroupConfiguration getFilteredValueGroup();
}
