/*
 * Fixed set of export kinds, each tied to a request string. parse maps a string to one of the five
 * constants, and the is... checks compare by identity, which holds because the private constructor
 * allows no instances beyond these constants.
 */
package com.valbenia.addon.adix;

public class ExportType {

  private final String value;

  private ExportType(final String value) {
    this.value = value;
  }

  public static final ExportType CSV =
      new ExportType("exportCSV");
  public static final ExportType EXCEL_FOR_SINGLE_TABLE =
      new ExportType("exportExcel");
  public static final ExportType EXCEL_FOR_MULTIPLE_TABLES =
      new ExportType("exportMultipleTables");
  public static final ExportType XML_FOR_MULTIPLE_TABLES =
      new ExportType("exportXmlMulti");
  public static final ExportType UNKNOWN = new ExportType("UNKNOWN");

  /**
   * Matching is exact and case-sensitive; null or any other string gives UNKNOWN rather than null.
   * For example "exportExcel" yields EXCEL_FOR_SINGLE_TABLE, while "ExportExcel" yields UNKNOWN.
   */
  public static ExportType parse(final String value) {
    if (CSV.value.equals(value)) {
      return CSV;
    }
    if (EXCEL_FOR_SINGLE_TABLE.value.equals(value)) {
      return EXCEL_FOR_SINGLE_TABLE;
    }
    if (EXCEL_FOR_MULTIPLE_TABLES.value.equals(value)) {
      return EXCEL_FOR_MULTIPLE_TABLES;
    }
    if (XML_FOR_MULTIPLE_TABLES.value.equals(value)) {
      return XML_FOR_MULTIPLE_TABLES;
    }
    return UNKNOWN;
  }

  public boolean isCSV() {
    return this == ExportType.CSV;
  }

  public boolean isExcelForSingleTable() {
    return this == ExportType.EXCEL_FOR_SINGLE_TABLE;
  }

  public boolean isExcelForMultipleTables() {
    return this == ExportType.EXCEL_FOR_MULTIPLE_TABLES;
  }

  public boolean isXMLForMultipleTables() {
    return this == ExportType.XML_FOR_MULTIPLE_TABLES;
  }

  public String getValue() {
    return this.value;
  }
}
