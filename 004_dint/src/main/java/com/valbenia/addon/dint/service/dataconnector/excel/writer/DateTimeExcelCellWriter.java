/*
 * Writes java.util.Date values into cells that carry the configured date-time format. Apart from
 * the format string taken from the options, it behaves like the date writer.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

import com.valbenia.addon.dint.DataFormatOptions;

import java.util.Date;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Workbook;

public final class DateTimeExcelCellWriter extends ExcelCellWriter {

    public DateTimeExcelCellWriter(Workbook workbook, DataFormatOptions dataFormatOptions) {
        super(ExcelCellStyles.getDateTimeCellStyle(workbook, dataFormatOptions.getDateTimeFormat()));
    }

    @Override
    protected void setCellValue(Cell cell, Object value) {
        cell.setCellValue((Date) value);
    }

    @Override
    protected CellStyle createCellStyle(Workbook workbook, DataFormatOptions dataFormatOptions) {
        // Builds a new style on each call, separate from the one given to the constructor. The
        // enumeration writer calls this to reuse an element writer's style.
        return ExcelCellStyles.getDateTimeCellStyle(workbook, dataFormatOptions.getDateTimeFormat());
    }

}
