/*
 * Builds a multi-valued foreign key as a group FieldDTO labelled with the referenced table. Its
 * children are the foreign key label field, when labels are included, followed by the element
 * foreign key.
 */
package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyField;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.service.Session;

import java.util.LinkedList;
import java.util.List;

public final class EBXMultiValueForeignKeyFieldDTOCreator extends EBXForeignKeyFieldDTOCreator {
    public EBXMultiValueForeignKeyFieldDTOCreator(final Session session, final FieldChecker<EBXBaseField> fieldChecker,
            final boolean includeLabel) {
        super(session, fieldChecker, includeLabel);
    }

    @Override
    public FieldDTO createFieldDTO(final EBXForeignKeyField field) {
        // The group node always goes through createSelfFKDTO, whatever the self-FK flag says, so
        // it needs a resolvable referenced table or it throws.
        FieldDTO fieldDTO = createSelfFKDTO(field);
        List<FieldDTO> childrenFields = new LinkedList<>();
        if (this.isIncludeLabel()) {
            FieldDTO labelFieldDTO = createBaseFieldDTO(field.getForeignKeyLabelField());
            labelFieldDTO.setIndex(0);
            childrenFields.add(labelFieldDTO);
        }
        FieldDTO elementFK = createBaseFKDTO(field);
        // The element's index follows the label child: with labels included the label is at 0 and
        // the element at 1, and without labels the element alone is at 0.
        elementFK.setIndex(isIncludeLabel() ? 1 : 0);
        childrenFields.add(elementFK);
        // If the foreign key cannot be linked, the port is hidden on every child, including a
        // label child.
        setFkShowPort(field, childrenFields);
        fieldDTO.setChildFields(childrenFields);
        // The suffix keeps the group path distinct from the element child, which was built from
        // the same field path.
        fieldDTO.setPath(fieldDTO.getPath() + GROUP_PATH_END_MARK);
        return fieldDTO;
    }

}
