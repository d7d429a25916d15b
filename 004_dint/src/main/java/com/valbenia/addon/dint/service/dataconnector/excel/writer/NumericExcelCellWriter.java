/*
 * Writes an integer or decimal field as a numeric cell, styled for its data type.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.schema.DataType;

import java.math.BigDecimal;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Workbook;

public final class NumericExcelCellWriter extends ExcelCellWriter{

  private final DataType dataType;
  public NumericExcelCellWriter(Workbook workbook, DataType dataType) {
    super(ExcelCellStyles.getNummericCellStyle(workbook, dataType));
    this.dataType = dataType;
  }

  @Override
  protected void setCellValue(Cell cell, Object value) {
    cell.setCellValue(new BigDecimal(value.toString()).doubleValue());
  }
  @Override
  protected CellStyle createCellStyle(Workbook workbook, DataFormatOptions dataFormatOptions) {
    return ExcelCellStyles.getNummericCellStyle(workbook, dataType);
  }
}
