package com.valbenia.schema.index;

import com.onwbp.adaptation.AdaptationTable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the platform's API: com.valbenia.schema.index.AddonTableIndexDefinition.
 * <p>
 * A kind of in-memory index that an add-on keeps on tables. Each table gets its own index, made by
 * newTableIndex and loaded the first time it is asked for.
 */
public abstract class AddonTableIndexDefinition
{
    private final String moduleName;

    private final String uniqueKey;

    private final Map<AdaptationTable, AddonTableIndex> indexes = new ConcurrentHashMap<>();

    protected AddonTableIndexDefinition(final String moduleName, final String uniqueKey)
    {
        this.moduleName = moduleName;
        this.uniqueKey = uniqueKey;
    }

    /** A new, empty index on the table. */
    public abstract AddonTableIndex newTableIndex(AdaptationTable table);

    /** Describes the index, e.g. for logs. */
    public abstract Object toStringDetail();

    /** The table's index of this definition, made and loaded on first use; null for a null table. */
    public AddonTableIndex getTableIndex(final AdaptationTable table)
    {
        if (table == null)
        {
            return null;
        }
        return this.indexes.computeIfAbsent(table, t -> {
            final AddonTableIndex index = this.newTableIndex(t);
            if (index != null)
            {
                index.loadIndex();
            }
            return index;
        });
    }

    @Override
    public String toString()
    {
        return this.moduleName + "/" + this.uniqueKey;
    }
}
