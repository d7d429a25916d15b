/*
 * Immutable pair used as the elements of TableSearchResult.getResults; the search implementation
 * builds it and callers only read it.
 */
package com.valbenia.addon.tese;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.schema.SchemaNode;

import java.util.List;

/**
 * One record found: its primary key and the fields where the query matched.
 */
public final class RecordSearchResult
{
    private final PrimaryKey primaryKey;
    /**
     * Stored by reference as given; an empty or null list is not rejected.
     */
    private final List<SchemaNode> fields;

    public RecordSearchResult(final PrimaryKey primaryKey, final List<SchemaNode> fields)
    {
        this.primaryKey = primaryKey;
        this.fields = fields;
    }

    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    public List<SchemaNode> getFields()
    {
        return fields;
    }
}
