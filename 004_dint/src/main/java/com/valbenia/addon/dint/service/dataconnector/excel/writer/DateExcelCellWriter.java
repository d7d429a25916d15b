/*
 * Writes java.util.Date values into cells that carry the configured date format, and builds that
 * date style for other writers on request.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

import com.valbenia.addon.dint.DataFormatOptions;

import java.util.Date;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Workbook;

public final class DateExcelCellWriter extends ExcelCellWriter{

    public DateExcelCellWriter(Workbook workbook, DataFormatOptions dataFormatOptions) {
        super(ExcelCellStyles.getDateCellStyle(workbook, dataFormatOptions.getDateFormat()));
    }

    @Override
    protected void setCellValue(Cell cell, Object value) {
        // The base writeValue calls this only for non-null values. Any value that is not a
        // java.util.Date fails here with a ClassCastException.
        cell.setCellValue((Date) value);
    }

    @Override
    protected CellStyle createCellStyle(Workbook workbook, DataFormatOptions dataFormatOptions) {
        return ExcelCellStyles.getDateCellStyle(workbook, dataFormatOptions.getDateFormat());
    }

}
