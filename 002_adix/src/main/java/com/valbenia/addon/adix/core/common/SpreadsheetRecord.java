/*
 * Holds one spreadsheet row as a map from column field to cell data, along with its table, its
 * position and the state that row processing sets on it: whether it is a header, whether it is
 * still valid, an error message and validation report items. Reads of the cell map and of the
 * report list fall back to empty results when nothing was supplied, so callers need no null checks
 * for them.
 */
package com.valbenia.addon.adix.core.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.service.ValidationReportItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Implementation class of Record representing for a row in a table of Spreadsheet file.
 */
public final class SpreadsheetRecord implements Record<SpreadsheetField>
{
    /**
     * May be null; getRowValues and getValue then behave as for a row with no cells.
     */
    private final Map<SpreadsheetField, CellData> values;
    private final SpreadsheetTable spreadsheetTable;
    private final int recordIndex;
    private boolean header;
    private boolean rowValid;
    private UserMessage errorMessage;
    private List<ValidationReportItem> validationReportItems;

    public SpreadsheetRecord(SpreadsheetTable spreadsheetTable, int recordIndex, Map<SpreadsheetField, CellData> values)
    {
        super();
        this.values = values;
        this.spreadsheetTable = spreadsheetTable;
        this.recordIndex = recordIndex;
        // A new row counts as valid until setRowValid(false) is called; header stays false until
        // setHeader(true).
        this.rowValid = true;
    }

    public Map<SpreadsheetField, CellData> getRowValues()
    {
        return values == null ? Collections.<SpreadsheetField, CellData>emptyMap() : values;
    }

    @Override
    public SpreadsheetTable getTable()
    {
        return spreadsheetTable;
    }

    @Override
    public Object getValue(SpreadsheetField col)
    {
        // Null comes back for a column missing from the row, for a column mapped to null cell data
        // and for a cell whose value is null, and these cases cannot be told apart here.
        CellData data = getRowValues().get(col);
        return data == null ? (Object)null : data.getValue();
    }

    @Override
    public int getIndex()
    {
        return recordIndex;
    }

    public boolean isHeader()
    {
        return header;
    }

    public void setHeader(boolean header)
    {
        this.header = header;
    }

    public boolean isRowValid()
    {
        return rowValid;
    }

    public void setRowValid(boolean rowValid)
    {
        this.rowValid = rowValid;
    }

    public void setErrorMessage(UserMessage errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public UserMessage getErrorMessage()
    {
        return errorMessage;
    }

    public List<ValidationReportItem> getValidationReportItems()
    {
        // While no list has been set, each call returns a new empty list that is not stored, so
        // items added to it are not kept; pass a list to setValidationReportItems for additions to
        // persist.
        return validationReportItems == null ? new ArrayList<ValidationReportItem>() : validationReportItems;
    }

    public void setValidationReportItems(List<ValidationReportItem> validationReportItems)
    {
        this.validationReportItems = validationReportItems;
    }

}
