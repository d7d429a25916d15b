/*
 * Holds one column of an import or export file: its position, the header read from the file, the
 * label shown to the user, its date pattern and two flags used by the mapping. The four-argument
 * constructor stores the index, name and date pattern, then calls the subclass's initLabel, which
 * is expected to fill the label, usually through setDefaultLabel. Because initLabel runs inside
 * this constructor, a subclass's implementation runs before that subclass's own field
 * initializers, so it may only use its arguments and the fields set here. cloneHeader gives each
 * subclass a way to rebuild a header for another locale, and toString shows the label.
 */
package com.valbenia.addon.adix.imports.bean;

import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.UIHelper;

import java.util.Locale;

/**
 * 
 * A column of the imported (or exported) file: its index, its name (the header read in the file),
 * its label as shown to the user, its date pattern and whether it is ignored by the mapping.
 * The subclasses say how a column is numbered in the label (CSV: 1, 2, ...; Excel: A, B, ...).
 *
 */
public abstract class ColumnHeader {

    private int index;

    private String name;

    private String label;

    private DatePattern datePattern;

    private boolean ignored;

    /**
     * Defaults to false, like ignored; only setNoSourceField changes it.
     */
    private boolean noSourceField;

    /**
     * Constructor.
     * 
     * @param locale
     *            The locale for the label.
     * @param index
     *            The index of the column.
     * @param datePattern
     *            The {@link DatePattern date pattern}.
     */
    protected ColumnHeader(Locale locale, int index, DatePattern datePattern) {
        // A null name means the label is built from the column index alone, since setDefaultLabel
        // turns a null header into an empty string.
        this(locale, index, null, datePattern);
    }

    /**
     * Constructor.
     * 
     * @param locale
     *            The locale for the label.
     * @param index
     *            The index of the column.
     * @param name
     *            The header.
     * @param datePattern
     *            The {@link DatePattern date pattern}.
     */
    protected ColumnHeader(Locale locale, int index, String name, DatePattern datePattern) {
        this.index = index;
        this.name = name;
        this.datePattern = datePattern;
        // This runs last so the index, name and date pattern are already set if the subclass reads
        // them through the getters.
        initLabel(locale, index, name);
    }

    /**
     * Builds the label of the column from its index and its header.
     */
    protected abstract void initLabel(Locale locale, int colIndex, String colLabel);

    /**
     * @return a new header for the given locale, with this header's index, name and date pattern.
     */
    public abstract ColumnHeader cloneHeader(Locale locale);

    /**
     * Sets the label as "header (Column colStr)", or the header alone when colStr is null.
     */
    protected final void setDefaultLabel(Locale locale, String colLabel, String colStr) {
        // A null header is passed on as an empty string, so the helper never receives null for it.
        this.label = UIHelper.optimizeColumnLabel(locale, colLabel == null ? "" : colLabel, colStr);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public DatePattern getDatePattern() {
        return datePattern;
    }

    public void setDatePattern(DatePattern datePattern) {
        this.datePattern = datePattern;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    /**
     * @return true when the column stands for no field of the file (its value does not come from
     *         the file).
     */
    public boolean isNoSourceField() {
        return noSourceField;
    }

    public void setNoSourceField(boolean noSourceField) {
        this.noSourceField = noSourceField;
    }

    @Override
    public String toString() {
        // Gives the label, which stays null if initLabel never called setDefaultLabel or setLabel.
        return label;
    }
}
