package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.schema.Field;

/**
 * Turns one schema field into a FieldDTO. Implementations may attach nested child DTOs.
 */
public interface FieldDTOCreator<T extends Field>
{
    /**
     * create {@link FieldDTO}
     *
     * @param field the {@link Field}
     * @return the {@link FieldDTO}
     */
    FieldDTO createFieldDTO(T field);
}
