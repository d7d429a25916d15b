/*
 * Immutable start coordinates of a template block: a row index and a column index, both stored as
 * given.
 */
package com.valbenia.addon.dex.configuration;

/**
 * Where a block of a spreadsheet template starts: a row index and a column index.
 */
public final class DataPosition
{
    private final int rowIndex;
    private final int columnIndex;

    public DataPosition(final int rowIndex, final int columnIndex)
    {
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }

    public int getRowIndex()
    {
        return rowIndex;
    }

    public int getColumnIndex()
    {
        return columnIndex;
    }
}
