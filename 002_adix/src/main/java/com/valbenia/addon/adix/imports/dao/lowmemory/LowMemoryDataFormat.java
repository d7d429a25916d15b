/*
 * Maps number-format strings to indexes and back for a low-memory workbook. It looks in POI's
 * built-in table and in the workbook's StylesTable, in opposite orders for the two directions.
 */
package com.valbenia.addon.adix.imports.dao.lowmemory;

import org.apache.poi.ss.usermodel.BuiltinFormats;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.xssf.model.StylesTable;

/**
 * The number formats of a {@link LowMemoryWorkbook}: the built-in formats, then those of the
 * workbook's styles part.
 */
final class LowMemoryDataFormat implements DataFormat {

  private final StylesTable stylesTable;

  LowMemoryDataFormat(StylesTable stylesTable) {
    this.stylesTable = stylesTable;
  }

  @Override
  public short getFormat(String format) {
    int index = BuiltinFormats.getBuiltinFormat(format);
    // POI's built-in lookup answers -1 for a format it does not know, so such a format is
    // registered in, or found in, the styles part, and that index is used instead.
    if (index == -1) {
      index = this.stylesTable.putNumberFormat(format);
    }
    return (short) index;
  }

  @Override
  public String getFormat(short index) {
    // The styles part is consulted first, so a format stored there under an index takes
    // precedence. Only when it has none does the built-in table answer, and the result is null if
    // neither knows the index.
    String format = this.stylesTable.getNumberFormatAt(index);
    if (format == null) {
      format = BuiltinFormats.getBuiltinFormat(index);
    }
    return format;
  }
}
