/*
 * Holds one foreign-key step between two tables: a path string, a reverse flag, and the source and
 * destination table beans. They are set either through the four-argument constructor or through
 * setters after the empty one.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean;

public final class ForeignKeyBean {
  private String fkPath;
  /**
   * Stored exactly as given; nothing here swaps fromTable and toTable when it is true.
   */
  private boolean reverse;
  private TableInformationBean fromTable;
  private TableInformationBean toTable;

  public ForeignKeyBean() {
    // Do nothing
  }

  public ForeignKeyBean(
      String fkPath, boolean reverse, TableInformationBean fromTable, TableInformationBean toTable) {
    this.fkPath = fkPath;
    this.reverse = reverse;
    this.fromTable = fromTable;
    this.toTable = toTable;
  }

  public String getFkPath() {
    return fkPath;
  }

  public void setFkPath(String fkPath) {
    this.fkPath = fkPath;
  }

  public boolean isReverse() {
    return reverse;
  }

  public void setReverse(boolean reverse) {
    this.reverse = reverse;
  }

  public TableInformationBean getFromTable() {
    return fromTable;
  }

  public void setFromTable(TableInformationBean fromTable) {
    this.fromTable = fromTable;
  }

  public TableInformationBean getToTable() {
    return toTable;
  }

  public void setToTable(TableInformationBean toTable) {
    this.toTable = toTable;
  }
}
