/*
 * Holds a request naming a graph configuration key and the records at both ends of a link, as
 * RecordInformation values for start and end.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean;

import com.valbenia.addon.dmdv.model.graphdata.uibean.jaxrs.RecordInformation;

public final class LinkDetailInfo {

  private String graphConfigurationKey;

  /**
   * Start and end are stored as given; nothing here checks that they differ or puts them in order.
   */
  private RecordInformation startRecord;

  private RecordInformation endRecord;

  public String getGraphConfigurationKey() {
    return graphConfigurationKey;
  }

  public void setGraphConfigurationKey(String graphConfigurationKey) {
    this.graphConfigurationKey = graphConfigurationKey;
  }

  public RecordInformation getStartRecord() {
    return startRecord;
  }

  public void setStartRecord(RecordInformation startRecord) {
    this.startRecord = startRecord;
  }

  public RecordInformation getEndRecord() {
    return endRecord;
  }

  public void setEndRecord(RecordInformation endRecord) {
    this.endRecord = endRecord;
  }
}
