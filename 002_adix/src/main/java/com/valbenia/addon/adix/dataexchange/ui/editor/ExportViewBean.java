/*
 * Plain mutable holder pairing an export table name with an export view name; both stay null until
 * set.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

public final class ExportViewBean
{

  private String exportTable;

  private String exportView;

  public String getExportTable()
  {
    return exportTable;
  }

  public void setExportTable(String exportTable)
  {
    this.exportTable = exportTable;
  }

  public String getExportView()
  {
    return exportView;
  }

  public void setExportView(String exportView)
  {
    this.exportView = exportView;
  }

}
