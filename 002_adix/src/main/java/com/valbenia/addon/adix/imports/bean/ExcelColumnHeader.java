package com.valbenia.addon.adix.imports.bean;

import com.valbenia.addon.adix.common.DatePattern;

import java.util.Locale;

import org.apache.poi.ss.util.CellReference;

/**
 * 
 * Class is to mapping the column excel file.
 *
 */
public final class ExcelColumnHeader extends ColumnHeader {

    /**
     * Constructor.
     * 
     * @param locale
     *            The locale for the dates parsing.
     * @param index
     *            The index of the column.
     * @param datePattern
     *            The {@link DatePattern date pattern}.
     */
    public ExcelColumnHeader(Locale locale, int index, DatePattern datePattern) {
        super(locale, index, datePattern);
    }

    /**
     * Constructor.
     * 
     * @param locale
     *            The locale for the dates parsing.
     * @param index
     *            The index of the column.
     * @param colHeader
     *            The header.
     * @param datePattern
     *            The {@link DatePattern date pattern}.
     */
    public ExcelColumnHeader(Locale locale, int index, String colHeader, DatePattern datePattern) {
        super(locale, index, colHeader, datePattern);
    }

    /**
     * 
     * @see com.valbenia.addon.adix.imports.bean.ColumnHeader#initLabel(java.util.Locale,
     *      int, java.lang.String)
     */
    @Override
    protected void initLabel(Locale locale, int colIndex, String colLabel) {
        // An Excel column is labelled by its letter through POI, so index 0 gives "A", 25 gives
        // "Z" and 26 gives "AA". A negative index passes null, so no positional label is given.
        String colStr = colIndex >= 0 ? CellReference.convertNumToColString(colIndex) : null;
        setDefaultLabel(locale, colLabel, colStr);
    }

    /**
     * @see com.valbenia.addon.adix.imports.bean.ColumnHeader#cloneHeader(java.util.Locale)
     */
    @Override
    public ColumnHeader cloneHeader(Locale locale) {
        // Builds a new header for the given locale. It keeps this header's index, name and date
        // pattern.
        return new ExcelColumnHeader(locale, this.getIndex(), this.getName(), this.getDatePattern());
    }

}
