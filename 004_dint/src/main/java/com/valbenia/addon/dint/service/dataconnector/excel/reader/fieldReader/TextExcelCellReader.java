/*
 * Reads a cell as text and removes the escaping of backslashes and of the list separator. The
 * subclass for multi-valued fields uses the separator and normalizeValue.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.reader.fieldReader;

import com.valbenia.addon.dint.schema.ExcelField;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.ExcelFileUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;

public class TextExcelCellReader extends ExcelCellReader
{
    private final char listSeparator;
    private final String[] replaceTexts;
    private final String[] searchTexts;

    public TextExcelCellReader(final ExcelField field, final char listSeparator)
    {
        super(field);
        this.listSeparator = listSeparator;

        final String separatorStr = String.valueOf(listSeparator);
        // The replacements line up with searchTexts by index.
        replaceTexts = new String[]
        { "\\", separatorStr };
        searchTexts = new String[]
        { "\\\\", "\\" + separatorStr };
    }

    protected final char getListSeparator()
    {
        return listSeparator;
    }

    @Override
    protected Object readValueFrom(Cell cell)
    {
        return normalizeValue(ExcelFileUtil.formatValueForOnlyStringCell(cell));
    }

    protected final String normalizeValue(String value)
    {
        // Each pattern is replaced in one pass without rescanning replaced text. With separator
        // ';', the input a\\b gives a\b and a\;b gives a;b.
        return StringUtils.replaceEach(value, searchTexts, replaceTexts);
    }
}
