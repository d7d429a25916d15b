/*
 * Guesses the dominant data type of a column by tallying an inferred type for each cell added,
 * then reporting the type with the highest tally. Numeric cells, whether plain or cached formula
 * results, count as DATE when their format looks like a date or POI says so. Otherwise they count
 * as INTEGER when the format index is 1 and the value is whole, and as DECIMAL in every other
 * case. Boolean and string cells count as TEXT. Null cells and cell types with no mapping are not
 * counted.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.reader;

import com.valbenia.addon.dint.common.APIConstants;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;

final class ExcelTypeCounter
{
    /**
     * Insertion order matters: on a tie, getMostFrequentType keeps the type that was added first.
     */
    private final Map<ExcelTypeName, Integer> cellTypes = new LinkedHashMap<>();
    private static final int INTEGER_DATA_FORMAT = 1;
    
    public void addCell(Cell cell)
    {
        if (cell == null)
        {
            return;
        }
        // A null type is returned for blank, error and other unmapped cells, so these cells do not
        // affect the result.
        final ExcelTypeName type = getCellType(cell);
        if (type == null)
        {
            return;
        }
        if (cellTypes.containsKey(type))
        {
            cellTypes.put(type, cellTypes.get(type) + 1);
        }
        else
        {
            cellTypes.put(type, 1);
        }
    }

    /**
     * Example: DECIMAL, INTEGER, INTEGER gives INTEGER (2 against 1). DECIMAL, INTEGER gives
     * DECIMAL, because the later entry needs a strictly greater tally. With no cells counted, the
     * result is TEXT.
     */
    public ExcelTypeName getMostFrequentType()
    {
        int value = 0;
        ExcelTypeName type = ExcelTypeName.TEXT;
        for (Map.Entry<ExcelTypeName, Integer> cellType : cellTypes.entrySet())
        {
            if (cellType.getValue() > value)
            {
                value = cellType.getValue();
                type = cellType.getKey();
            }
        }
        return type;
    }

    /**
     * Boolean cells are reported as TEXT and never as BOOLEAN.
     */
    private ExcelTypeName getCellType(Cell cell)
    {
        ExcelTypeName type = null;
        switch (cell.getCellType())
        {
            case BOOLEAN:
                type = ExcelTypeName.TEXT;
                break;
            case STRING:
                type = ExcelTypeName.TEXT;
                break;
            case NUMERIC:
                if (isCellDate(cell))
                {
                    type = ExcelTypeName.DATE;
                    break;
                }
                if (isCellInteger(cell))
                {
                    type = ExcelTypeName.INTEGER;
                    break;
                }

                type = ExcelTypeName.DECIMAL;
                break;
            case FORMULA:
                // The type passed in is still null here, so a cached result type with no mapping
                // returns null and the cell is skipped.
                type = getFormulaCellType(cell, type);
                break;
            default:
        }
        return type;
    }

    private ExcelTypeName getFormulaCellType(Cell cell, ExcelTypeName type)
    {
        // The result type stored for the formula decides the type; the formula is not evaluated.
        switch (cell.getCachedFormulaResultType())
        {
            case BOOLEAN:
                type = ExcelTypeName.TEXT;
                break;
            case STRING:
                type = ExcelTypeName.TEXT;
                break;
            case NUMERIC:
                if (isCellDate(cell))
                {
                    type = ExcelTypeName.DATE;
                    break;
                }

                if (isCellInteger(cell))
                {
                    type = ExcelTypeName.INTEGER;
                    break;
                }

                type = ExcelTypeName.DECIMAL;
                break;
            default:
        }
        return type;
    }

    private boolean isCellDate(Cell cell)
    {
        // Backslashes and double quotes are removed and the text is lowercased so that escaped or
        // quoted format strings can match the date and time patterns.
        final String removingBackSlash = cell.getCellStyle().getDataFormatString().replace(String.valueOf('\\'), "");
        final String dataFormat = removingBackSlash.replace("\"", "").toLowerCase();

        final boolean isDateFormat = APIConstants.DateTimeFormat.REGEX_DATE_FORMAT.matcher(dataFormat).matches();
        final boolean isDateTimeFormat = APIConstants.DateTimeFormat.REGEX_DATE_TIME_FORMAT.matcher(dataFormat).matches();
        final boolean isTimeFormat = APIConstants.DateTimeFormat.REGEX_TIME_FORMAT.matcher(dataFormat).matches();

        // A cell is a date if its value is a valid Excel date and its cleaned format matches one
        // of the three patterns, or if POI's own date-format check passes.
        return DateUtil.isValidExcelDate(cell.getNumericCellValue()) && (isDateFormat || isDateTimeFormat || isTimeFormat)
                || DateUtil.isCellDateFormatted(cell);
    }

    /**
     * Example: under format index 1, a value of 3.0 is an integer and 3.5 is not. Under any other
     * format, the answer is always false.
     */
    private boolean isCellInteger(Cell cell)
    {
        final short dataFormat = cell.getCellStyle().getDataFormat();
        if (dataFormat == INTEGER_DATA_FORMAT)
        {
            final double value = cell.getNumericCellValue();
            return value == (int) value;
        }

        return false;
    }
}
