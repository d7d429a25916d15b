package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile;

/**
 * Receives events from HSSFHandler and XSSFHandler; row and column indexes are zero-based. Only
 * HSSFHandler calls startSheet and endSheet.
 */
public interface SpreadsheetHandler
{

  /*
   * Process a spreadsheet cell with value.
   */
  public void processCell(int rowIndex, int columnIndex, String cellValue);

  /*
   * Start process spreadsheet page.
   * The startSheet event comes with the name and the index of the sheet in the file.
   */
  public void startSheet(String sheetName, int sheetNumber);

  /*
   * Start process spreadsheet row.
   */
  public void startRow(int rowIndex);

  /*
   * Finish process spreadsheet row.
   */
  public void endRow(int rowIndex);
  
  
  /*
   * Finish process spreadsheet page.
   */
  public void endSheet(String sheetName, int sheetNumber);

}
