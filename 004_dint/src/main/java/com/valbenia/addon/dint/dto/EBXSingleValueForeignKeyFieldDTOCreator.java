/*
 * Builds the field DTO for a single-value foreign key. A plain foreign key yields its base DTO
 * directly. A self-referencing one also gets a child list: an optional label field first, then its
 * child foreign keys, built recursively by the same method. After the whole tree is built,
 * createFieldDTO passes only the top-level child list to the inherited setFkShowPort; nested child
 * lists from the recursion are not passed to it separately.
 */
package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyField;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.service.Session;

import java.util.LinkedList;
import java.util.List;

/**
 * Create {@link FieldDTO} for single value foreign key {@link EBXForeignKeyField}
 */
public final class EBXSingleValueForeignKeyFieldDTOCreator extends EBXForeignKeyFieldDTOCreator
{

    public EBXSingleValueForeignKeyFieldDTOCreator(Session session, FieldChecker<EBXBaseField> fieldChecker, boolean includeLabel)
    {
        super(session, fieldChecker, includeLabel);
    }

    @Override
    public FieldDTO createFieldDTO(EBXForeignKeyField field)
    {
        final FieldDTO fieldDTO = createSingleValueFKDTO(field);
        this.setFkShowPort(field, fieldDTO.getChildFields());
        return fieldDTO;
    }

    private FieldDTO createSingleValueFKDTO(EBXForeignKeyField fkField)
    {
        // only self fk contains children, simple fk returns created dto directly
        if (fkField.isSelfFK())
        {
            return createSelfFK(fkField);
        }
        return createBaseFKDTO(fkField);
    }

    private FieldDTO createSelfFK(EBXForeignKeyField fkField)
    {
        final FieldDTO fieldDTO = createSelfFKDTO(fkField);

        final List<FieldDTO> childrenFieldDTO = new LinkedList<>();
        if (this.isIncludeLabel())
        {
            final FieldDTO labelFieldDTO = createBaseFieldDTO(fkField.getForeignKeyLabelField());
            labelFieldDTO.setIndex(0);
            childrenFieldDTO.add(labelFieldDTO);
        }
        // Child foreign keys are numbered after the label slot. With the label included and two
        // children, the indices are 0 for the label, then 1 and 2; without the label they are 0
        // and 1.
        int index = this.isIncludeLabel() ? 1 : 0;
        for (EBXForeignKeyField childFK : fkField.getChildrenForeignKeyFields())
        {
            // recursive call
            final FieldDTO childFKDTO = createSingleValueFKDTO(childFK);
            childFKDTO.setIndex(index++);
            childrenFieldDTO.add(childFKDTO);
        }

        // An empty list is never set, so a self foreign key with no label and no children keeps
        // whatever child list createSelfFKDTO gave it.
        if (!childrenFieldDTO.isEmpty())
        {
            fieldDTO.setChildFields(childrenFieldDTO);
        }

        return fieldDTO;
    }
}
