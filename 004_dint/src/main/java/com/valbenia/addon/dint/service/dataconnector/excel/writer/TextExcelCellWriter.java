/*
 * Writes any value as a text cell from its string form, escaping the list separator.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

import com.valbenia.addon.dint.DataFormatOptions;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Workbook;

public final class TextExcelCellWriter extends ExcelCellWriter{

  private final String listSeparator;
  private final String escapeListSeparator;

  public TextExcelCellWriter(Workbook workbook, DataFormatOptions dataFormatOptions, char listSeparator) {
    super(ExcelCellStyles.getTextCellStyle(workbook));
    this.listSeparator = String.valueOf(listSeparator);
    this.escapeListSeparator = String.valueOf('\\') + this.listSeparator;
  }

  @Override
  protected void setCellValue(Cell cell, Object value) {
    // Only the separator is escaped and backslashes stay as they are: with ";" the value a;b is
    // written as a\;b. The value must be non-null for toString.
    String replaceString = StringUtils.replace(value.toString(), listSeparator, escapeListSeparator);
    cell.setCellValue(replaceString);
  }

  @Override
  protected CellStyle createCellStyle(Workbook workbook, DataFormatOptions dataFormatOptions) {
    return ExcelCellStyles.getTextCellStyle(workbook);
  }
}
