/*
 * Returns a fixed font name and size; both getters return constants.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

/**
 * The font of the cells the Excel writer styles: the workbook's default font, Calibri at 11
 * points.
 */
public final class ExcelFontSpec {

    private static final String DEFAULT_FONT_NAME = "Calibri";

    private static final short DEFAULT_FONT_SIZE = 11;

    /**
     * Not configurable: every instance reports the same values.
     */
    public String getFontName() {
        return DEFAULT_FONT_NAME;
    }

    public short getFontSize() {
        return DEFAULT_FONT_SIZE;
    }
}
