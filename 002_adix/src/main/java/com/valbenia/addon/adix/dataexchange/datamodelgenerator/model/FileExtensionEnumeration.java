/*
 * Maps file-extension strings to five fixed constants and answers which one an instance is; parse
 * falls back to XML for anything it does not recognise, so callers never get null.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

public final class FileExtensionEnumeration
{
  private final String extension;
  public static final FileExtensionEnumeration XLS;
  public static final FileExtensionEnumeration XLSX;
  public static final FileExtensionEnumeration XML;
  public static final FileExtensionEnumeration DDL;
  public static final FileExtensionEnumeration SQL;

  static
  {
    XLS = new FileExtensionEnumeration("xls");
    XLSX = new FileExtensionEnumeration("xlsx");
    XML = new FileExtensionEnumeration("xml");
    DDL = new FileExtensionEnumeration("ddl");
    SQL = new FileExtensionEnumeration("sql");
  }

  private FileExtensionEnumeration(String ext)
  {
    extension = ext;
  }

  /**
   * Comparison is exact and case-sensitive against the bare extension: "xlsx" gives XLSX, while
   * "XLSX", ".xlsx", an empty string or null all give XML, since equals(null) is false.
   */
  public static FileExtensionEnumeration parse(String extension)
  {
    if (XLS.getExtension().equals(extension)){
      return XLS;
    }
    if (XLSX.getExtension().equals(extension)){
      return XLSX;
    }
    if (XML.getExtension().equals(extension)){
      return XML;
    }
    if (DDL.getExtension().equals(extension)){
      return DDL;
    }
    if (SQL.getExtension().equals(extension)){
      return SQL;
    }
    // XML by default
    return XML;
  }

  /**
   * The constructor is private, so identity against the constants decides the kind.
   */
  public boolean isXLS()
  {
    return this == XLS;
  }

  public boolean isXLSX()
  {
    return this == XLSX;
  }

  public boolean isDDL()
  {
    return this == DDL;
  }

  public boolean isSQL()
  {
    return this == SQL;
  }

  public boolean isXML()
  {
    return this == XML;
  }

  public String getExtension()
  {
    return extension;
  }
}
