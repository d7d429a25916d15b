package com.valbenia.addon.dint.mapping;

import java.util.List;

/**
 * A container for all the {@link TableMapping}s to be executed for a data integration process.
 */
public abstract class MappingSpec
{
    public abstract void addTableMapping(TableMapping tableMapping);
    public abstract List<TableMapping> getTableMappings();

    public static MappingSpec of(TableMapping... tableMappings)
    {
        // Only the array itself is checked here; a null element is refused by addTableMapping. An
        // empty array yields an empty spec.
        if(tableMappings == null)
        {
            throw new IllegalArgumentException("Table mappings cannot be null.");
        }

        MappingSpec mappingSpec = new MappingSpecImpl();
        for (TableMapping tableMapping : tableMappings)
        {
            mappingSpec.addTableMapping(tableMapping);
        }

        return mappingSpec;
    }
}
