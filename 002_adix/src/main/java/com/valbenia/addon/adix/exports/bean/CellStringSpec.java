/*
 * Cell spec for values written as text, with flags for adding a hyperlink or a primary-key
 * hyperlink, a base URL and a broken-foreign-key flag; its cell value is always returned as a
 * String.
 */
package com.valbenia.addon.adix.exports.bean;

public final class CellStringSpec extends CellDataSpec {

  private boolean addHyperLink;
  private boolean addHyperLinkPrimaryKey;

  private String baseURL;
  private boolean isBrokenFK;

  public CellStringSpec() {
    super();
  }

  public CellStringSpec(CellSpec cellSpec) {
    super();
    initilize(cellSpec);
  }

  /**
   * Copies the same row-level fields as CellDataSpec's private copy; importMapping,
   * checkImportMapping and cellNo are not carried over.
   */
  private void initilize(CellSpec cellSpec) {
    this.setWorkbook(cellSpec.getWorkbook());
    this.setExcelRow(cellSpec.getExcelRow());
    this.setExportTabularView(cellSpec.getExportTabularView());
    this.setRecord(cellSpec.getRecord());

    this.setDataColumn(cellSpec.isDataColumn());
    this.setExcel2003(cellSpec.isExcel2003());
    this.setExportFormHandling(cellSpec.getExportFormHandling());
  }

  /**
   * Converts with String.valueOf, so a null stored value comes back as the text "null" rather than
   * null, and a number such as 42 comes back as "42".
   */
  @Override
  public String getCellValue() {
    return String.valueOf(super.getCellValue());
  }

  public boolean addHyperLink() {
    return addHyperLink;
  }

  public void setAddHyperLink(boolean addHyperLink) {
    this.addHyperLink = addHyperLink;
  }

  public boolean addHyperLinkPrimaryKey() {
    return addHyperLinkPrimaryKey;
  }

  public void setAddHyperLinkPrimaryKey(boolean addHyperLinkPrimaryKey) {
    this.addHyperLinkPrimaryKey = addHyperLinkPrimaryKey;
  }

  public String getBaseURL() {
    return baseURL;
  }

  public void setBaseURL(String baseURL) {
    this.baseURL = baseURL;
  }

  public boolean isBrokenFK() {
    return isBrokenFK;
  }

  public void setBrokenFK(boolean isBrokenFK) {
    this.isBrokenFK = isBrokenFK;
  }
}
