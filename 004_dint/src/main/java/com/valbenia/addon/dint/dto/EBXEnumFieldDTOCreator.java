/*
 * Builds the FieldDTO for an enumeration field. It is a plain field when labels are excluded or
 * the field cannot be linked. Otherwise it is a group holding the enum label field at index 0 and
 * the value field at index 1.
 */
package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.schema.EBXEnumField;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.service.Session;

import java.util.Arrays;

public final class EBXEnumFieldDTOCreator extends EBXBaseFieldDTOCreator<EBXEnumField> {

    private final boolean includeLabel;

    public EBXEnumFieldDTOCreator(final Session session, final FieldChecker<EBXBaseField> fieldChecker, final boolean includeLabel) {
        super(session, fieldChecker);
        this.includeLabel = includeLabel;
    }

    @Override
    public FieldDTO createFieldDTO(final EBXEnumField field) {
        // Either condition alone is enough to skip the group, so a field that cannot be linked
        // never gets a label child.
        if (!includeLabel || !getFieldChecker().isCanLink(field)) {
            return createBaseFieldDTO(field);
        } else {
            // The group node and the element child are two separate DTOs built from the same
            // field, so the suffix added below changes only the group's path.
            FieldDTO labelEnumField = createBaseFieldDTO(field.getEnumLabelField());
            labelEnumField.setIndex(0);
            FieldDTO elementEnumField = createBaseFieldDTO(field);
            elementEnumField.setIndex(1);
            FieldDTO enumField = createBaseFieldDTO(field);
            enumField.setChildFields(Arrays.asList(labelEnumField, elementEnumField));
            enumField.setPath(enumField.getPath() + GROUP_PATH_END_MARK);
            return enumField;
        }
    }

}
