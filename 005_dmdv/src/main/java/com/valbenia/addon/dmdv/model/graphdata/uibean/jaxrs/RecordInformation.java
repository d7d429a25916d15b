/*
 * Mutable carrier of four independent strings (primary key, adaptation name, home key, table path)
 * that identify one record. It has no constructor logic or validation, so each field is null until
 * its setter runs.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean.jaxrs;

/**
 * Record Information Value Bean.
 *
 * 获取记录信息 时的value bean
 */
public final class RecordInformation {

  private String primaryKey;

  private String adaptationName;

  private String homeKey;

  private String tablePath;

  public String getPrimaryKey() {
    return primaryKey;
  }

  public void setPrimaryKey(String primaryKey) {
    this.primaryKey = primaryKey;
  }

  public String getAdaptationName() {
    return adaptationName;
  }

  public void setAdaptationName(String adaptationName) {
    this.adaptationName = adaptationName;
  }

  public String getHomeKey() {
    return homeKey;
  }

  public void setHomeKey(String homeKey) {
    this.homeKey = homeKey;
  }

  public String getTablePath() {
    return tablePath;
  }

  public void setTablePath(String tablePath) {
    this.tablePath = tablePath;
  }

}
