/*
 * Base for per-field cell readers. The public row method finds the cell at the field's column
 * index, returns null when the row has no such cell, and otherwise hands the cell to the
 * subclass's typed conversion.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.reader.fieldReader;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.schema.ExcelField;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public abstract class ExcelCellReader
{

    private final ExcelField field;

    protected ExcelCellReader(final ExcelField field)
    {
        this.field = field;
    }

    public Object readValueFrom(Row row)
        throws DataIntegrationException
    {
        final Cell cell = row.getCell(field.getColumnIndex());
        if (cell == null)
        {
            return null;
        }

        return readValueFrom(cell);
    }

    protected abstract Object readValueFrom(Cell cell)
        throws DataIntegrationException;

    public ExcelField getField()
    {
        return field;
    }
}
