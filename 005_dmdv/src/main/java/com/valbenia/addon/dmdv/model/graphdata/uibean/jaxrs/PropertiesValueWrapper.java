/*
 * Mutable carrier pairing a config key and a table path with a list of record ID strings; it does
 * no validation, every field stays null until set, and the list reference is stored and returned
 * as given.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean.jaxrs;

import java.util.List;

public final class PropertiesValueWrapper {

  private String configKey;

  private String tablePath;

  private List<String> recordIDs;

  public String getConfigKey() {
    return configKey;
  }

  public void setConfigKey(String configKey) {
    this.configKey = configKey;
  }

  public String getTablePath() {
    return tablePath;
  }

  public void setTablePath(String tablePath) {
    this.tablePath = tablePath;
  }

  public List<String> getRecordIDs() {
    return recordIDs;
  }

  public void setRecordIDs(List<String> recordIDs) {
    this.recordIDs = recordIDs;
  }

}
