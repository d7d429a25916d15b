/*
 * Sends each foreign key field to one of two creators based on cardinality, so callers need a
 * single FieldDTOCreator for both kinds.
 */
package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.service.schema.EBXForeignKeyField;

public final class EBXForeignKeyFieldDTOCreatorHolder implements FieldDTOCreator<EBXForeignKeyField> {

    private final EBXSingleValueForeignKeyFieldDTOCreator singleFKCreator;

    private final EBXMultiValueForeignKeyFieldDTOCreator multiFKCreator;

    public EBXForeignKeyFieldDTOCreatorHolder(final EBXSingleValueForeignKeyFieldDTOCreator singleFKCreator,
            final EBXMultiValueForeignKeyFieldDTOCreator multiFKCreator) {
        this.singleFKCreator = singleFKCreator;
        this.multiFKCreator = multiFKCreator;
    }

    @Override
    public FieldDTO createFieldDTO(final EBXForeignKeyField field) {
        // Multi-valued cardinality goes to the group-building creator, and every other foreign key
        // goes to the single-value creator.
        if (field.getCardinality().isMultiValue()) {
            return multiFKCreator.createFieldDTO(field);
        }
        return singleFKCreator.createFieldDTO(field);
    }

}
