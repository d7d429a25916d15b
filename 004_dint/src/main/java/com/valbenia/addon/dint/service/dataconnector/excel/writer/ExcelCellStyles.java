/*
 * Builds cell styles for the Excel writers, each with a new font made from a shared font spec.
 * Every style except the general one also gets a number format. Each public method creates a fresh
 * style and font in the given workbook rather than reusing earlier ones, so every call adds to the
 * workbook's style and font tables. Writers call these once at construction and keep the result.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Workbook;

public final class ExcelCellStyles {

    /**
     * Excel format codes: @ shows the value as text, 0.00 rounds to two decimals, and 0 rounds to
     * a whole number.
     */
    private static final String TEXT_STYLE_PATTERN = "@";
    private static final String DECIMAL_STYLE_PATTERN = "0.00";
    private static final String INTEGER_STYLE_PATTERN = "0";

    private static final ExcelFontSpec FONT_SPEC = new ExcelFontSpec();

    private ExcelCellStyles() {
        // Not called
    }

    public static CellStyle getGeneralCellStyle(Workbook workbook) {
        return createCommonCellStyle(workbook);
    }

    public static CellStyle getTextCellStyle(Workbook workbook) {
        return addDataFormatStyle(workbook, createCommonCellStyle(workbook), TEXT_STYLE_PATTERN);
    }

    public static CellStyle getDateCellStyle(Workbook workbook, String dateFormat) {
        return addDataFormatStyle(workbook, createCommonCellStyle(workbook), dateFormat);
    }

    public static CellStyle getTimeCellStyle(Workbook workbook, String timeFormat) {
        return addDataFormatStyle(workbook, createCommonCellStyle(workbook), timeFormat);
    }

    public static CellStyle getDateTimeCellStyle(Workbook workbook, String dateTimeFormat) {
        return addDataFormatStyle(workbook, createCommonCellStyle(workbook), dateTimeFormat);
    }

    public static CellStyle getNummericCellStyle(Workbook workbook, DataType dataType) {
        // This is an identity check, so only the INTEGER type gets the 0 pattern. For example, 42
        // shows as 42, while under any other type 42.456 shows as 42.46.
        if(dataType == DefaultDataTypes.INTEGER) {
            return addDataFormatStyle(workbook, createCommonCellStyle(workbook), INTEGER_STYLE_PATTERN);
        }

        return addDataFormatStyle(workbook, createCommonCellStyle(workbook), DECIMAL_STYLE_PATTERN);
    }

    private static CellStyle createCommonCellStyle(Workbook workbook) {
        CellStyle cellStyle = workbook.createCellStyle();
        // Each style gets its own new font object, even though all of them share the same name and
        // size.
        cellStyle.setFont(createFont(workbook, FONT_SPEC));

        return cellStyle;
    }

    private static CellStyle addDataFormatStyle(Workbook workbook, CellStyle cellStyle, String dataFormat) {
        CreationHelper createHelper = workbook.getCreationHelper();
        // getFormat returns the index of a format string the workbook already has, or registers it
        // first.
        cellStyle.setDataFormat(createHelper.createDataFormat().getFormat(dataFormat));

        return cellStyle;
    }

    private static Font createFont(Workbook workbook, ExcelFontSpec fontSpec) {
        Font font = workbook.createFont();
        font.setFontName(fontSpec.getFontName());
        font.setFontHeightInPoints(fontSpec.getFontSize());

        return font;
    }
}
