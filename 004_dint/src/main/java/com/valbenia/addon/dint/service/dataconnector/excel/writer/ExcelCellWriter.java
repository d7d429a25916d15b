/*
 * Base for cell writers. Each subclass fixes one style at construction and decides how a value is
 * stored, while writeValue applies that style and then the value.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

import com.valbenia.addon.dint.DataFormatOptions;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Workbook;

public abstract class ExcelCellWriter {


    private final CellStyle cellStyle;

    public ExcelCellWriter(CellStyle cellStyle) {
        this.cellStyle = cellStyle;
    }

    protected abstract void setCellValue(Cell cell, Object value);

    protected abstract CellStyle createCellStyle(Workbook workbook, DataFormatOptions dataFormatOptions);

    public void writeValue(Cell cell, Object value) {
        cell.setCellStyle(this.cellStyle);
        // A null value leaves the cell's content as it was but still gives the cell the style.
        if(value != null) {
            setCellValue(cell, value);
        }

    }
}
