/*
 * Import counterpart of ExportType: five constants, each tied to a request string, parsed by exact
 * match with UNKNOWN as the fallback, and compared by identity in the is... checks because the
 * private constructor permits no other instances.
 */
package com.valbenia.addon.adix;

/**
 * Type of import file.
 */
@Deprecated
// NOSONAR
public class ImportType {

  private final String value;

  private ImportType(final String value) {
    this.value = value;
  }

  public static final ImportType CSV = new ImportType("importCSV");
  public static final ImportType EXCEL_FOR_SINGLE_TABLE =
      new ImportType("importExcel");
  public static final ImportType EXCEL_FOR_MULTIPLE_TABLES =
      new ImportType("multiImport");
  public static final ImportType XML_FOR_MULTIPLE_TABLES =
      new ImportType("importXmlMulti");
  public static final ImportType UNKNOWN = new ImportType("UNKNOWN");

  /**
   * equals is called on the constants' own values, so a null argument simply fails to match and
   * ends at UNKNOWN; for example "multiImport" gives EXCEL_FOR_MULTIPLE_TABLES, while
   * "importMulti" gives UNKNOWN.
   */
  public static ImportType parse(final String value) {
    if (CSV.getValue().equals(value)) {
      return CSV;
    }
    if (EXCEL_FOR_SINGLE_TABLE.getValue().equals(value)) {
      return EXCEL_FOR_SINGLE_TABLE;
    }
    if (EXCEL_FOR_MULTIPLE_TABLES.getValue().equals(value)) {
      return EXCEL_FOR_MULTIPLE_TABLES;
    }
    if (XML_FOR_MULTIPLE_TABLES.getValue().equals(value)) {
      return XML_FOR_MULTIPLE_TABLES;
    }
    return UNKNOWN;
  }

  public boolean isCSV() {
    return this == ImportType.CSV;
  }

  public boolean isExcelForSingleTable() {
    return this == ImportType.EXCEL_FOR_SINGLE_TABLE;
  }

  public boolean isExcelForMultipleTables() {
    return this == ImportType.EXCEL_FOR_MULTIPLE_TABLES;
  }

  public boolean isXMLForMultipleTables() {
    return this == ImportType.XML_FOR_MULTIPLE_TABLES;
  }

  public String getValue() {
    return this.value;
  }
}
