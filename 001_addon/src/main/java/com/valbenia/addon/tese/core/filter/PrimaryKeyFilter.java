/*
 * Matches a single record by comparing its primary key with the stored key, in dynamic mode only.
 * It offers no predicate, so record selection happens entirely in the filter methods.
 */
package com.valbenia.addon.tese.core.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.TeseFilter;
import com.valbenia.addon.tese.core.TeseFilterMode;
import com.valbenia.schema.SchemaNode;

public final class PrimaryKeyFilter implements TeseFilter
{
    private final PrimaryKey primaryKey;

    public PrimaryKeyFilter(final PrimaryKey primaryKey)
    {
        this.primaryKey = primaryKey;
    }

    /**
     * The table argument is ignored, so a record in any table matches if its key equals the stored
     * key. A null stored key would throw NullPointerException here.
     */
    @Override
    public boolean filter(final AdaptationTable table, final PrimaryKey primaryKey)
    {
        return this.primaryKey.equals(primaryKey);
    }

    @Override
    public boolean filter(final Adaptation record)
    {
        return this.primaryKey.equals(record.getOccurrencePrimaryKey());
    }

    @Override
    public TeseFilterMode getMode()
    {
        return TeseFilterMode.DYNAMIC;
    }

    /**
     * Null signals that this filter adds no predicate text.
     */
    @Override
    public String getAcceptPredicate(final SchemaNode tableNode)
    {
        return null;
    }

}
