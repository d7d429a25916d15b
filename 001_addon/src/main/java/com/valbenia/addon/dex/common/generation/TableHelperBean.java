/*
 * Mutable holder for the five per-format TableHelper instances that TableHelperFactory serves. It
 * is populated through its setters and passed to TableHelperFactoryBridge.init. The factory keeps
 * this bean and reads a helper through the matching getter on each call.
 */
package com.valbenia.addon.dex.common.generation;

/**
 * Represents a list of various instances those are used while creating instances of Table.
 */
public final class TableHelperBean
{

  /**
   * Helpers that are never set stay null, and TableHelperFactory passes that null on to its
   * callers without an error.
   */
  private CSVTableHelper csvTableHelper;

  private SpreadsheetTableHelper spreadsheetTableHelper;

  private EBXTableHelper ebxTableHelper;

  private XMLTableHelper xmlTableHelper;

  private SQLTableHelper sqlTableHelper;

  public TableHelperBean()
  {
  }

  /**
   * Replacing a helper after init also changes what the factory returns, because the factory holds
   * this same bean.
   */
  public void setCSVTableHelper(CSVTableHelper csvTableHelper)
  {
    this.csvTableHelper = csvTableHelper;
  }

  public void setSpreadsheetTableHelper(SpreadsheetTableHelper spreadsheetTableHelper)
  {
    this.spreadsheetTableHelper = spreadsheetTableHelper;
  }

  public CSVTableHelper getCSVTableHelper()
  {
    return csvTableHelper;
  }

  public SpreadsheetTableHelper getSpreadsheetTableHelper()
  {
    return this.spreadsheetTableHelper;
  }

  public EBXTableHelper getEBXTableHelper()
  {
    return ebxTableHelper;
  }

  public void setEBXTableHelper(EBXTableHelper ebxTableHelper)
  {
    this.ebxTableHelper = ebxTableHelper;
  }

  public XMLTableHelper getXMLTableHelper()
  {
    return xmlTableHelper;
  }

  public void setXMLTableHelper(XMLTableHelper xmlTableHelper)
  {
    this.xmlTableHelper = xmlTableHelper;
  }

  public SQLTableHelper getSQLTableHelper()
  {
    return sqlTableHelper;
  }

  public void setSQLTableHelper(SQLTableHelper sqlTableHelper)
  {
    this.sqlTableHelper = sqlTableHelper;
  }
}
