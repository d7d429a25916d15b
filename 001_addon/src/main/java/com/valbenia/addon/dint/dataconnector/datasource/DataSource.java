package com.valbenia.addon.dint.dataconnector.datasource;

/**
 * Base of all data sources. Subclasses override checkCompatibility to refuse a combination.
 */
public class DataSource {
  /*
   * Checks that the given data source can be used together with this one; accepts any by default.
   */
  protected void checkCompatibility(DataSource dataSource) {}
}
