/*
 * A table element of a node template that holds colours, a column count, column widths and rows of
 * cell text. Set the column count first, because setColumnsWidth and addRowData both check their
 * input length against it. Each row becomes a map of generated column keys to cell text and goes
 * into the internal TableData. NodeTemplateBridge exposes those rows outside the package.
 */
package com.valbenia.addon.dmdv.template.bean;

import java.util.HashMap;
import java.util.Map;

import javax.json.bind.annotation.JsonbProperty;

public final class NodeDataTable extends NodeElement
{
    /**
     * Prefix for row map keys, followed by the zero-based column index.
     */
    private static final String COLUMN_NAME_PREFIX="col";

    private String textColor;
    private String borderColor;
    private String rowSeparatorColor;
    private String columnSeparatorColor;
    private int numberOfColumns;

    /**
     * Stays null until setColumnsWidth is called, and is stored as passed, not copied.
     */
    private int[] columnsWidth;

    /**
     * Serialised under the JSON name tableData and created once in the constructor, so it is never
     * null.
     */
    @JsonbProperty("tableData")
    private final TableData tableData;

    public NodeDataTable()
    {
        setElementType(NodeElementType.TABLE);
        this.tableData=new TableData();
    }

    public String getTextColor()
    {
        return textColor;
    }

    public void setTextColor(String textColor)
    {
        this.textColor=textColor;
    }

    public String getBorderColor()
    {
        return borderColor;
    }

    public void setBorderColor(String borderColor)
    {
        this.borderColor=borderColor;
    }

    public String getRowSeparatorColor()
    {
        return rowSeparatorColor;
    }

    public void setRowSeparatorColor(String rowSeparatorColor)
    {
        this.rowSeparatorColor=rowSeparatorColor;
    }

    public String getColumnSeparatorColor()
    {
        return columnSeparatorColor;
    }

    public void setColumnSeparatorColor(String columnSeparatorColor)
    {
        this.columnSeparatorColor=columnSeparatorColor;
    }

    public int getNumberOfColumns()
    {
        return numberOfColumns;
    }

    /**
     * Zero is accepted; with 0 columns only empty width arrays and empty rows pass the checks
     * below.
     */
    public void setNumberOfColumns(int numberOfColumns)
    {
        if(numberOfColumns<0)
            throw new IllegalArgumentException("Number of columns must be non-negative.");
        this.numberOfColumns=numberOfColumns;
    }

    public int[] getColumnsWidth()
    {
        return this.columnsWidth;
    }

    public void setColumnsWidth(int[] columnsWidth)
    {
        // The length must equal the current column count, so an array of 3 widths fails while the
        // count is still the default 0.
        if(columnsWidth.length!=numberOfColumns)
            throw new IllegalArgumentException("The column width array is not equal to the number of columns");

        for(int number:columnsWidth)
        {
            if(number<0)
                throw new IllegalArgumentException("The column width must be non-negative.");
        }

        this.columnsWidth=columnsWidth;
    }

    protected TableData getTableData()
    {
        return tableData;
    }

    /**
     * Example: with 3 columns, addRowData("a","b","c") stores {col0=a, col1=b, col2=c}, while
     * passing two values throws.
     */
    public void addRowData(String... cellDatas)
    {
        if(cellDatas.length!=numberOfColumns)
            throw new IllegalArgumentException("Number of data is not equal number of column");

        Map<String,String> row=new HashMap<>();

        for(int i=0;i<cellDatas.length;i++)
        {
            row.put(COLUMN_NAME_PREFIX+i,cellDatas[i]);
        }
        
        this.tableData.addRow(row);
    }

}
