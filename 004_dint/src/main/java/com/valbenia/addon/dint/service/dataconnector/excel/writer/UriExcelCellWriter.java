/*
 * Writes a URI field as text from the value's string form, in the general cell style.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

import com.valbenia.addon.dint.DataFormatOptions;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Workbook;

public final class UriExcelCellWriter extends ExcelCellWriter{

  public UriExcelCellWriter(Workbook workbook, DataFormatOptions dataFormatOptions) {
    super(ExcelCellStyles.getGeneralCellStyle(workbook));
  }

  @Override
  protected void setCellValue(Cell cell, Object value) {
    // Unlike the text writer, this writer does not escape the list separator.
    cell.setCellValue(value.toString());
  }

  @Override
  protected CellStyle createCellStyle(Workbook workbook, DataFormatOptions dataFormatOptions) {
    return ExcelCellStyles.getGeneralCellStyle(workbook);
  }
}
