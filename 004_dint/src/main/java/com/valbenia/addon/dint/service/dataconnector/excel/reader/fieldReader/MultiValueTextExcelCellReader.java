/*
 * Splits a text cell into a list of values on the list separator, where a backslash escapes the
 * character after it. The constructor accepts only multi-valued fields. Each piece is unescaped by
 * the inherited normalizeValue. Empty pieces are dropped, and an empty cell gives null instead of
 * an empty list.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.reader.fieldReader;

import com.valbenia.addon.dint.schema.ExcelField;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.ExcelFileUtil;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;

public final class MultiValueTextExcelCellReader extends TextExcelCellReader
{
    public MultiValueTextExcelCellReader(final ExcelField field, final char listSeparator)
    {
        super(field, listSeparator);

        if (!field.isMultiValued())
        {
            throw new IllegalArgumentException("Field isn't multi value");
        }
    }

    @Override
    protected Object readValueFrom(final Cell cell)
    {
        // The cell's contents are first turned into a string by the shared formatting utility.
        final String value = ExcelFileUtil.formatValueForOnlyStringCell(cell);

        if (AddonStringUtils.isEmpty(value))
        {
            return null;
        }

        return getMultiValue(value);
    }

    private List<Object> getMultiValue(final String value)
    {
        final char listSeparator = getListSeparator();
        final List<Object> result = new ArrayList<>();
        StringBuilder strBuilder = new StringBuilder();
        boolean escSpecialCharacter = false;
        // Example with separator ';': the input a\;b;c becomes a\;b and c, and normalizeValue then
        // turns these into a;b and c.
        for (final char c : value.toCharArray())
        {
            // Every character, including an escaping backslash, stays in the piece so that
            // normalizeValue can remove the escape later.
            strBuilder.append(c);

            if (escSpecialCharacter)
            {
                // The character after a backslash ends the escape, so that character stays
                // literal.
                escSpecialCharacter = false;
            }
            else
            {
                if ('\\' == c)
                {
                    escSpecialCharacter = true;
                }

                if (listSeparator == c)
                {
                    // The separator itself is removed so that it does not end up in the piece.
                    strBuilder.deleteCharAt(strBuilder.length() - 1);

                    addElementValue(strBuilder, result);
                    strBuilder = new StringBuilder();
                }
            }
        }

        // The text after the last separator forms the final piece; the loop never adds it.
        addElementValue(strBuilder, result);

        return result;
    }

    private void addElementValue(StringBuilder value, final List<Object> result)
    {
        final String extractedValue = normalizeValue(value.toString());
        // Pieces that are empty after unescaping are skipped, so a;;b gives only a and b.
        if (extractedValue != null && !extractedValue.isEmpty())
        {
            result.add(extractedValue);
        }
    }
}
