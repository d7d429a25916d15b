/*
 * Collects table rows in insertion order. getData returns the same list that addRow appends to, so
 * a change made through either is seen by both.
 */
package com.valbenia.addon.dmdv.template.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows of a data table, each a map from column name to cell value, in the order they are added.
 */
public final class TableData
{
    private final List<Map<String,String>> data=new ArrayList<>();

    /**
     * The map is stored as given, without copying.
     */
    public void addRow(Map<String,String> row)
    {
        this.data.add(row);
    }

    /**
     * The live list of rows.
     */
    public List<Map<String,String>> getData()
    {
        return data;
    }
}
