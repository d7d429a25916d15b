package com.valbenia.addon.adix.imports.bean;

import com.valbenia.addon.adix.common.DatePattern;

import java.util.Locale;

/**
 * 
 * Class is to mapping the column CSV file.
 *
 */
public final class CSVColumnHeader extends ColumnHeader {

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
    public CSVColumnHeader(Locale locale, int index, DatePattern datePattern) {
        // The index is passed on unchanged. The label is built later through initLabel.
        super(locale, index, datePattern);
    }

    /**
     * Constructor.
     * 
     * @param locale
     *            The locale for the dates parsing.
     * @param index
     *            The index of the column.
     * @param header
     *            The label.
     * @param datePattern
     *            The {@link DatePattern date pattern}.
     */
    public CSVColumnHeader(Locale locale, int index, String header, DatePattern datePattern) {
        super(locale, index, header, datePattern);
    }

    /**
     * 
     * @see com.valbenia.addon.adix.imports.bean.ColumnHeader#initLabel(java.util.Locale, int, java.lang.String)
     */
    @Override
    protected void initLabel(Locale locale, int colIndex, String colLabel) {
        // A CSV column is labelled by its 1-based number, so index 0 gives "1" and index 4 gives
        // "5". A negative index passes null, so setDefaultLabel gets no positional label.
        String colStr = colIndex >= 0 ? String.valueOf(colIndex + 1) : null;
        setDefaultLabel(locale, colLabel, colStr);
    }

    /**
     * @see com.valbenia.addon.adix.imports.bean.ColumnHeader#cloneHeader(java.util.Locale)
     */
    @Override
    public ColumnHeader cloneHeader(Locale locale) {
        // Builds a new header for the given locale. It keeps this header's index, name and date
        // pattern.
        return new CSVColumnHeader(locale, this.getIndex(), this.getName(), this.getDatePattern());
    }

}
