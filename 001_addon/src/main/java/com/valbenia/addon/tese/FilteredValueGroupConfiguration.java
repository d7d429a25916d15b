/*
 * Exposes a single group string, returned through
 * FilteredValueConfiguration.getFilteredValueGroup.
 */
package com.valbenia.addon.tese;

public interface FilteredValueGroupConfiguration {
  public String getGroup();
}
