package com.valbenia.addon.adix.imports.bean;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.imports.dao.ImportCSVDataAccess;
import com.valbenia.addon.adix.imports.dao.ImportDataAccess;

/**
 * 
 * Class is to store the information of each row in a csv file.
 *
 */
public final class CSVRowData extends RowData {

    private String                row;

    private boolean               redundant;

    /**
     * Constructor.
     * 
     * @param row
     *            The data in the csv row.
     * @param redundant
     *            Is there any row redundant? It means if duplicate record is cached.
     */
    public CSVRowData(String row, boolean redundant) {
        // Delegates to the row-only constructor, so the superclass gets no explicit valid flag or
        // error message.
        this(row);
        this.redundant = redundant;
    }

    /**
     * Constructor.
     * 
     * @param valid
     *            Is the row valid?
     * @param errorMessage
     *            The {@link com.onwbp.base.text.UserMessage error message}.
     */
    public CSVRowData(boolean valid, UserMessage errorMessage) {
        // The row text stays null here until setRow is called. Only the validity and the error
        // message are recorded.
        super(valid, errorMessage);
    }

    /**
     * Constructor.
     * 
     * @param row
     *            The data in the csv row.
     */
    public CSVRowData(String row) {
        this.row = row;
    }

    /**
     * Set if the row is redundant.
     * 
     * @param redundant
     *            Is the duplicate added caused by the redundant data.
     */
    public void setRedundant(boolean redundant) {
        this.redundant = redundant;
    }

    /**
     * Check if the data in the row is duplicate.
     * 
     * @return True if the duplicate added caused by the redundant data, otherwise is false.
     */
    public boolean isRedundant() {
        return redundant;
    }

    /**
     * @see com.valbenia.addon.adix.imports.bean.RowData#getRow()
     */
    @Override
    public Object getRow() {
        return this.row;
    }

    /**
     * @see com.valbenia.addon.adix.imports.bean.RowData#setRow(java.lang.Object)
     */
    @Override
    public void setRow(Object row) {
        // Only String rows are accepted. Any other type throws ClassCastException, and null is
        // stored as is.
        this.row = (String) row;
    }

    /**
     * @see com.valbenia.addon.adix.imports.bean.RowData#getCellData(int,com.valbenia.addon.adix.imports.dao.ImportDataAccess,
     *      com.valbenia.addon.adix.common.FormHandling)
     */
    @Override
    public Object getCellData(int i, ImportDataAccess dao, FormHandling form) throws AdixException {
        // The access object must be an ImportCSVDataAccess, or the cast throws ClassCastException.
        // The cell at index i is read from the raw row text on each call, not cached.
        return ((ImportCSVDataAccess) dao).getCell(getRow(), i, form);
    }

}
