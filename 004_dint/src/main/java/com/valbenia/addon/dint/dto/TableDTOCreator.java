package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.schema.Table;

/**
 * Turns a schema table of type T into a TableDTO, including its field tree.
 */
public interface TableDTOCreator<T extends Table<?>>
{
    /**
     * create {@link TableDTO}
     *
     * @param table the {@link Table}
     * @return the {@link TableDTO}
     */
    TableDTO createTableDTO(T table);
}
