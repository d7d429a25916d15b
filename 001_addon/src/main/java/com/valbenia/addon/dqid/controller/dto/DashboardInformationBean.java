package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.PrimaryKey;

/**
 * 
 * Simple utility class that holds a primary key and its label.
 * 
 */
@Deprecated
public final class DashboardInformationBean extends LabelBean {

  /**
   * Pairs a primary key with its label; all state lives in LabelBean.
   */
  public DashboardInformationBean(PrimaryKey primaryKey, String label) {
    super(primaryKey, label);
  }
}
