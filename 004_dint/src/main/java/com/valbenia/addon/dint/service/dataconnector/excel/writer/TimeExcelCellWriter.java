/*
 * Writes a time field as a date cell, styled with the configured time format.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

import com.valbenia.addon.dint.DataFormatOptions;

import java.util.Date;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Workbook;

public final class TimeExcelCellWriter extends ExcelCellWriter{

  public TimeExcelCellWriter(Workbook workbook, DataFormatOptions dataFormatOptions) {
    super(ExcelCellStyles.getTimeCellStyle(workbook, dataFormatOptions.getTimeFormat()));
  }

  @Override
  protected void setCellValue(Cell cell, Object value) {
    // The value must already be a java.util.Date; what the cell displays comes from the
    // time-format style.
    cell.setCellValue((Date) value);
  }

  @Override
  protected CellStyle createCellStyle(Workbook workbook, DataFormatOptions dataFormatOptions) {
    return ExcelCellStyles.getTimeCellStyle(workbook, dataFormatOptions.getTimeFormat());
  }
}
