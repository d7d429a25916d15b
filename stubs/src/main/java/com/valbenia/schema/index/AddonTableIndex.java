package com.valbenia.schema.index;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.trigger.ValueChanges;

/**
 * Stands in for the platform's API: com.valbenia.schema.index.AddonTableIndex.
 * <p>
 * An in-memory index on one table: loaded once, then told of each record created, modified or
 * deleted in the table.
 */
public abstract class AddonTableIndex
{
    private final AdaptationTable table;

    private final AddonTableIndexDefinition definition;

    protected AddonTableIndex(final AdaptationTable table, final AddonTableIndexDefinition definition)
    {
        this.table = table;
        this.definition = definition;
    }

    public AdaptationTable getTable()
    {
        return this.table;
    }

    public AddonTableIndexDefinition getDefinition()
    {
        return this.definition;
    }

    /** Reads the table's records into the index. */
    public abstract void loadIndex();

    public abstract void handleCreate(Adaptation record);

    public abstract void handleModify(ValueChanges changes, Adaptation record);

    public abstract void handleDelete(Adaptation record);
}
