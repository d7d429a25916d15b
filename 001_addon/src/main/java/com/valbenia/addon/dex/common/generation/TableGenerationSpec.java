/*
 * Mutable holder for the five per-format TableGeneration instances that TableGenerationFactory
 * serves. It is filled through its setters and then passed to TableGenerationFactoryBridge.init.
 * The factory keeps this same object and calls the matching getter on every request.
 */
package com.valbenia.addon.dex.common.generation;

/**
 * Represents a list of various instances those are used while generating Table objects.
 */
public final class TableGenerationSpec
{

  /**
   * Each of these fields stays null until its setter runs, and the factory hands that null back to
   * the caller rather than throwing.
   */
  private EBXTableGeneration ebxTableGeneration;
  private XMLTableGeneration xmlTableGeneration;
  private SQLTableGeneration sqlTableGeneration;
  private SpreadsheetTableGeneration spreadsheetTableGeneration;
  private CSVTableGeneration csvTableGeneration;

  public TableGenerationSpec()
  {
  }

  public EBXTableGeneration getEBXTableGeneration()
  {
    return this.ebxTableGeneration;
  }

  /**
   * The factory holds a reference to this spec, not a copy, so a setter called after init still
   * changes what the factory returns.
   */
  public void setEBXTableGeneration(EBXTableGeneration ebxTableGeneration)
  {
    this.ebxTableGeneration = ebxTableGeneration;
  }

  public XMLTableGeneration getXMLTableGeneration()
  {
    return this.xmlTableGeneration;
  }

  public void setXMLTableGeneration(XMLTableGeneration xmlTableGeneration)
  {
    this.xmlTableGeneration = xmlTableGeneration;
  }

  public SQLTableGeneration getSQLTableGeneration()
  {
    return this.sqlTableGeneration;
  }

  public void setSQLTableGeneration(SQLTableGeneration sqlTableGeneration)
  {
    this.sqlTableGeneration = sqlTableGeneration;
  }

  public SpreadsheetTableGeneration getSpreadsheetTableGeneration()
  {
    return this.spreadsheetTableGeneration;
  }

  public void setSpreadsheetTableGeneration(SpreadsheetTableGeneration spreadsheetTableGeneration)
  {
    this.spreadsheetTableGeneration = spreadsheetTableGeneration;
  }

  public CSVTableGeneration getCSVTableGeneration()
  {
    return this.csvTableGeneration;
  }

  public void setCSVTableGeneration(CSVTableGeneration csvTableGeneration)
  {
    this.csvTableGeneration = csvTableGeneration;
  }
}
