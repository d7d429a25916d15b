/*
 * Reads an integer field from a numeric cell. Blank cells give null, and a value that is not whole
 * is rejected.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.reader.fieldReader;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.ExcelField;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;

public final class IntegerExcelCellReader extends ExcelCellReader
{

    public IntegerExcelCellReader(ExcelField field)
    {
        super(field);
    }

    @Override
    protected Object readValueFrom(final Cell cell) throws DataIntegrationException
    {
        if (cell.getCellType().equals(CellType.BLANK))
        {
            return null;
        }
        
        final double numericCellValue = cell.getNumericCellValue();
        // The cast truncates. For example, 4.0 gives 4 and passes, while 4.5 gives 4, which
        // differs from the value, so an exception is thrown.
        final int intValue = (int) numericCellValue;
        if (numericCellValue != intValue)
        {
            throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Excel_IntValueIncorrect());
        }

        return intValue;
    }
}
