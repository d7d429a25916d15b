/*
 * Base for filters applied at table level. The type is fixed to ON_TABLE, the dataspace, dataset,
 * field and record hooks always reject, and the default field and table are null. acceptTable is
 * not overridden here, so the decision on which tables pass is left to subclasses or to Filter.
 */
package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

/**
 * Share common configuration for a filter applied on tables.
 *
 */
public abstract class TableFilter extends Filter
{
    @Override
    public final FilterType getFilterType()
    {
        return FilterType.ON_TABLE;
    }

    @Override
    protected final Path getDefaultField()
    {
        return null;
    }

    @Override
    protected final boolean acceptDataspace(AdaptationHome home)
    {
        return false;
    }

    @Override
    protected final boolean acceptDataset(Adaptation dataset)
    {
        return false;
    }

    @Override
    protected final boolean acceptField(SchemaNode field)
    {
        return false;
    }

    @Override
    protected final Path getDefaultTable()
    {
        return null;
    }

    @Override
    protected final boolean acceptRecord(Adaptation record)
    {
        return false;
    }
}
