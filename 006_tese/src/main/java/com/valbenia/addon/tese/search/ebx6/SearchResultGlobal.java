/*
 * Holds the state of one global search run: a total record count, the search result set, an
 * iterator over results, the schema nodes of the table's template fields, and a map from dataspace
 * home to recursive calculation objects. It only stores what callers set. isEmpty is the one
 * method that reads state, and it delegates to the result set.
 */
package com.valbenia.addon.tese.search.ebx6;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.tese.model.RecursiveDataObject;
import com.valbenia.schema.SchemaNode;
import com.valbenia.search.Result;
import com.valbenia.search.ResultSet;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class SearchResultGlobal
{
    private int               totalRecord;

    private ResultSet         resultSet;

    /**
     * Set separately from resultSet. setResultSet does not refresh it, so callers must set both to
     * keep them in step.
     */
    private Iterator<Result>  iterator;

    private Set<SchemaNode>   fieldsInTemplateForTable;

    /**
     * The recursive calculation objects according to dataspace.
     */
    private Map<AdaptationHome, RecursiveDataObject> dataspaceObjects;

    /**
     * Gets the total record.
     * 
     * @return the total record
     */
    public int getTotalRecord()
    {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord)
    {
        this.totalRecord = totalRecord;
    }

    public ResultSet getResultSet()
    {
        return resultSet;
    }

    public void setResultSet(ResultSet resultSet)
    {
        this.resultSet = resultSet;
    }

    public Iterator<Result> getIterator()
    {
        return iterator;
    }

    public void setIterator(Iterator<Result> iterator)
    {
        this.iterator = iterator;
    }

    public Set<SchemaNode> getFieldsInTemplateForTable()
    {
        return fieldsInTemplateForTable;
    }

    public void setFieldsInTemplateForTable(Set<SchemaNode> fieldsInTemplateForTable)
    {
        this.fieldsInTemplateForTable = fieldsInTemplateForTable;
    }

    /**
     * @return true if there is no result found
     */
    public boolean isEmpty()
    {
        // Depends only on the result set, not on totalRecord. If it is called before setResultSet,
        // getResultSet returns null and this line throws NullPointerException.
        return this.getResultSet().isEmpty();
    }

    public Map<AdaptationHome, RecursiveDataObject> getDataspaceObjects()
    {
        return dataspaceObjects;
    }

    public void setDataspaceObjects(Map<AdaptationHome, RecursiveDataObject> dataspaceObjects)
    {
        this.dataspaceObjects = dataspaceObjects;
    }

}
