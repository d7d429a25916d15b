/*
 * Reads a numeric cell as a BigDecimal and returns null for blank cells.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.reader.fieldReader;

import com.valbenia.addon.dint.schema.ExcelField;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;

public final class DecimalExcelCellReader extends ExcelCellReader
{
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#");

    public DecimalExcelCellReader(ExcelField field)
    {
        super(field);
    }


    @Override
    protected Object readValueFrom(final Cell cell)
    {
        if (cell.getCellType().equals(CellType.BLANK))
        {
            return null;
        }
        
        final double value = cell.getNumericCellValue();
        // A whole value is formatted with the "#" pattern, so 5.0 gives BigDecimal 5 rather than
        // 5.0. A fractional value such as 2.5 goes through BigDecimal.valueOf instead.
        if (value % 1 == 0)
        {
            return new BigDecimal(DECIMAL_FORMAT.format(value));
        }

        return BigDecimal.valueOf(value);
    }
}
