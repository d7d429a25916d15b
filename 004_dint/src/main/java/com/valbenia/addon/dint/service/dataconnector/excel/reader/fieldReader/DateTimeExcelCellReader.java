/*
 * Reads a date-typed field by asking POI for the cell's value as a date.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.reader.fieldReader;

import com.valbenia.addon.dint.schema.ExcelField;

import org.apache.poi.ss.usermodel.Cell;

public final class DateTimeExcelCellReader extends ExcelCellReader
{
    public DateTimeExcelCellReader(final ExcelField field)
    {
        super(field);
    }

    @Override
    protected Object readValueFrom(Cell cell)
    {
        return cell.getDateCellValue();
    }
}
