package com.valbenia.addon.adix.imports.bean;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.imports.dao.ImportDataAccess;
import com.valbenia.addon.adix.imports.dao.ImportExcelDataAccess;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * 
 * Class is to store the information of each row in an excel file.
 *
 */
public final class ExcelRowData extends RowData {

    /**
     * This is null when the no-argument constructor is used, until setRow is called.
     */
    private Row row;

    /**
     * Constructor.
     */
    public ExcelRowData() {
    }

    /**
     * Constructor.
     * 
     * @param row
     *            The row.
     */
    public ExcelRowData(Row row) {
        this.row = row;
    }

    /**
     * Constructor.
     * 
     * @param row
     *            The row.
     * @param valid
     *            Is the row valid?
     * @param errorMessage
     *            The {@link com.onwbp.base.text.UserMessage error message}.
     */
    public ExcelRowData(Row row, boolean valid, UserMessage errorMessage) {
        super(valid, errorMessage);
        this.row = row;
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
        // Only POI Row objects are accepted. Any other type throws ClassCastException.
        this.row = (Row) row;
    }

    /**
     * @see com.valbenia.addon.adix.imports.bean.RowData#getCellData(int,
     *      com.valbenia.addon.adix.imports.dao.ImportDataAccess,
     *      com.valbenia.addon.adix.common.FormHandling)
     */
    @Override
    public Object getCellData(int i, ImportDataAccess dao, FormHandling form) throws AdixException {
        // A null row throws NullPointerException here. POI returns null for a cell that is not
        // defined in the row, so getCellValue must accept null.
        Cell cell = row.getCell(i);
        // The access object must be an ImportExcelDataAccess, or the cast throws
        // ClassCastException.
        return ((ImportExcelDataAccess) dao).getCellValue(cell);
    }

    /**
     * Get the cell data.
     * 
     * @param dao
     *            The {@link ImportDataAccess}.
     * @param cell
     *            The {@link Cell}.
     * @return The data of the cell.
     * @throws AdixException
     *             Exception.
     */
    public Object getCellData(ImportDataAccess dao, Cell cell) throws AdixException {
        // This overload is for callers that already hold the cell. It never reads the stored row,
        // so it works even when the row is null.
        return ((ImportExcelDataAccess) dao).getCellValue(cell);
    }

}
