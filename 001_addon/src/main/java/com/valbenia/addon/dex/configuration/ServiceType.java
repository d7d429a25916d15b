/*
 * Names the nine data exchange services: a transfer, plus an import and an export for each of XML,
 * SQL, spreadsheet and CSV. Each predicate compares this with one constant by identity, which is
 * exact because enum constants are singletons.
 */
package com.valbenia.addon.dex.configuration;

/**
 * Enum for specifying the service type
 * 
 */
public enum ServiceType
{
  /**
   * Each constant has one matching predicate below; a new constant gets none automatically.
   */
  TRANSFER, XML_IMPORT, XML_EXPORT, SQL_IMPORT, SQL_EXPORT, SPREADSHEET_IMPORT, SPREADSHEET_EXPORT, CSV_IMPORT, CSV_EXPORT;

  public boolean isTransfer()
  {
    return ServiceType.TRANSFER == this;
  }

  public boolean isXMLExport()
  {
    return ServiceType.XML_EXPORT == this;
  }

  public boolean isXMLImport()
  {
    return ServiceType.XML_IMPORT == this;
  }

  public boolean isSQLExport()
  {
    return ServiceType.SQL_EXPORT == this;
  }

  public boolean isSQLImport()
  {
    return ServiceType.SQL_IMPORT == this;
  }

  public boolean isCSVExport()
  {
    return ServiceType.CSV_EXPORT == this;
  }

  public boolean isCSVImport()
  {
    return ServiceType.CSV_IMPORT == this;
  }

  public boolean isSpreadsheetExport()
  {
    return ServiceType.SPREADSHEET_EXPORT == this;
  }

  public boolean isSpreadsheetImport()
  {
    return ServiceType.SPREADSHEET_IMPORT == this;
  }
}
