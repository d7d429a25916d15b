/*
 * Row counts for one import (inserted, updated, deleted, unchanged, total and errors) plus a table
 * schema node. Values are written through protected setters and read through public getters.
 */
package com.valbenia.addon.adix;

import com.valbenia.schema.SchemaNode;

public final class AdixImportResultBean {

    /**
     * Counts start at 0 and tableNode at null until the bridge or same-package code sets them; the
     * setters accept any int, negatives included.
     */
    private int rowsInserted;
    private int rowsUpdated;
    private int rowsDeleted;
    private int rowsUnchanged;
    private int totalRow;
    private int totalErrorRow;
    /**
     * Schema node of the table the counts are reported against.
     */
    private SchemaNode tableNode;

    public int getRowsInserted() {

        return rowsInserted;
    }

    protected void setRowsInserted(int rowsInserted) {

        this.rowsInserted = rowsInserted;
    }

    public int getRowsUpdated() {

        return rowsUpdated;
    }

    protected void setRowsUpdated(int rowsUpdated) {

        this.rowsUpdated = rowsUpdated;
    }

    public int getRowsDeleted() {

        return rowsDeleted;
    }

    protected void setRowsDeleted(int rowsDeleted) {

        this.rowsDeleted = rowsDeleted;
    }

    public int getRowsUnchanged() {

        return rowsUnchanged;
    }

    protected void setRowsUnchanged(int rowsUnchanged) {

        this.rowsUnchanged = rowsUnchanged;
    }

    public int getTotalRow() {

        return totalRow;
    }

    protected void setTotalRow(int totalRow) {

        this.totalRow = totalRow;
    }

    public int getTotalErrorRow() {

        return totalErrorRow;
    }

    protected void setTotalErrorRow(int totalErrorRow) {

        this.totalErrorRow = totalErrorRow;
    }

    public SchemaNode getTableNode() {

        return tableNode;
    }

    protected void setTableNode(SchemaNode tableNode) {

        this.tableNode = tableNode;
    }
}
