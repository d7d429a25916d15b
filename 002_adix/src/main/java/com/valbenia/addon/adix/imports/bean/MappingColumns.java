package com.valbenia.addon.adix.imports.bean;

import com.valbenia.addon.adix.imports.mapping.Mapping;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Class is to keep the information of the header and its mapping in the import with csv or excel.
 *
 */
public final class MappingColumns {

    private final List<List<Mapping>> allMappings;

    /**
     * Constructor.
     */
    public MappingColumns() {
        allMappings = new ArrayList<>();
    }

    /**
     * Set the list of the allMappings with the values.
     * 
     * @param index
     *            The index of the header.
     * @param mappings
     *            The {@link Mapping}.
     */
    public void add(int index, List<Mapping> mappings) {
        // List.add inserts at the index and shifts later entries. The index must be between 0 and
        // the current size, or IndexOutOfBoundsException is thrown, so columns must be added
        // without gaps.
        allMappings.add(index, mappings);
    }

    /**
     * Get the mapping of the column.
     * 
     * @param i
     *            The index.
     * @return The {@link Mapping}.
     */
    public List<Mapping> get(int i) {
        // Throws IndexOutOfBoundsException for an index that was never added.
        return allMappings.get(i);
    }

}
