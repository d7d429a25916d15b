package com.valbenia.addon.dint.mapping;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * A container for all the {@link TableMapping}s to be executed for a data integration process.
 */
public final class MappingSpecImpl extends MappingSpec
{
    /**
     * LinkedList keeps table mappings in the order they were added.
     */
    private final List<TableMapping> tableMappings = new LinkedList<>();

    /* To build only through factory */
    MappingSpecImpl()
    {
    }

    /**
     * Add a table mapping to define.
     */
    @Override
    public void addTableMapping(TableMapping tableMapping)
    {
        if(tableMapping == null)
        {
            throw new IllegalArgumentException("Table mapping cannot be null.");
        }

        this.tableMappings.add(tableMapping);
    }
    
    /**
     * Get the list of all user defined table mapping.
     * 
     * <p>The returned list is unmodifiable.
     */
    @Override
    public List<TableMapping> getTableMappings()
    {
        // A read-only view of the live list, so later additions show through lists returned
        // earlier.
        return Collections.unmodifiableList(tableMappings);
    }
}
