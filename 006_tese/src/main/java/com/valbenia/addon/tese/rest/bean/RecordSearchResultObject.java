/*
 * Mutable bean that describes one search hit. It is filled field by field through its setters and
 * read back through its getters, so a caller can build it step by step. Every field stays null
 * until it is set, and the details list is held by reference exactly as it was passed.
 */
package com.valbenia.addon.tese.rest.bean;

import java.util.List;

/**
 * One record found by the global search: where it is, its primary key and label, and the details
 * where the term was found.
 */
public final class RecordSearchResultObject
{

    private String dataspace;
    private String dataset;
    private String table;
    private String primaryKey;
    private String recordLabel;
    /**
     * Details of where the term matched in this record; the setter stores the given list itself,
     * so later changes to that list show here.
     */
    private List<Detail> termFoundIn;

    public String getDataspace()
    {
        return dataspace;
    }

    public void setDataspace(String dataspace)
    {
        this.dataspace = dataspace;
    }

    public String getDataset()
    {
        return dataset;
    }

    public void setDataset(String dataset)
    {
        this.dataset = dataset;
    }

    public String getTable()
    {
        return table;
    }

    public void setTable(String table)
    {
        this.table = table;
    }

    public String getPrimaryKey()
    {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey)
    {
        this.primaryKey = primaryKey;
    }

    public String getRecordLabel()
    {
        return recordLabel;
    }

    public void setRecordLabel(String recordLabel)
    {
        this.recordLabel = recordLabel;
    }

    public List<Detail> getTermFoundIn()
    {
        return termFoundIn;
    }

    public void setTermFoundIn(List<Detail> termFoundIn)
    {
        this.termFoundIn = termFoundIn;
    }
}
