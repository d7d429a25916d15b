/*
 * Groups ForeignKeyBean steps into a list whose reference is stored and returned as is, and which
 * stays null after the empty constructor until setSections runs.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean;

import java.util.List;

public final class ForeignKeyPathBean {
  private List<ForeignKeyBean> sections;

  public ForeignKeyPathBean() {
    // Do nothing
  }

  public ForeignKeyPathBean(List<ForeignKeyBean> sections) {
    this.sections = sections;
  }

  public List<ForeignKeyBean> getSections() {
    return sections;
  }

  public void setSections(List<ForeignKeyBean> sections) {
    this.sections = sections;
  }
}
