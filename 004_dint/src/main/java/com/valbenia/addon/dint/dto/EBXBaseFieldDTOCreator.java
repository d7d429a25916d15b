/*
 * Base for creators that turn an EBXBaseField into a FieldDTO using the session's locale and a
 * FieldChecker. createBaseFieldDTO copies the field's table path, label, path, key and shape
 * flags, data type and cardinality. It then derives the display label and decides whether a link
 * port is shown. Subclasses reuse it and may override createFieldDTO, and the group path end mark
 * is appended by subclasses that give a field child fields.
 */
package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

public abstract class EBXBaseFieldDTOCreator<T extends EBXBaseField> implements FieldDTOCreator<T> {
    /**
     * Suffix that subclasses append to the path of a group field so that it differs from the path
     * of its element child, which is built from the same field.
     */
    protected static final String GROUP_PATH_END_MARK = "_@Group@_";

    private final Session session;

    private final FieldChecker<EBXBaseField> fieldChecker;

    public EBXBaseFieldDTOCreator(final Session session, final FieldChecker<EBXBaseField> fieldChecker) {
        this.session = session;
        this.fieldChecker = fieldChecker;
    }

    public final Session getSession() {
        return session;
    }

    public final FieldChecker<EBXBaseField> getFieldChecker() {
        return fieldChecker;
    }

    @Override
    public FieldDTO createFieldDTO(final EBXBaseField ebxField) {
        // By default a field maps one-to-one to a DTO with no children.
        return createBaseFieldDTO(ebxField);
    }

    protected final FieldDTO createBaseFieldDTO(final EBXBaseField ebxField) {
        DataType dataType = ebxField.getDataType();
        // A field with no data type gets a null DataTypeDTO rather than failing here.
        DataTypeDTO dataTypeDTO = dataType == null ? null : new DataTypeDTO(dataType, session.getLocale());
        // The index starts at -1; subclasses set 0 or 1 on the child fields they build.
        FieldDTO fieldDTO = new FieldDTO(ebxField.getTablePath().format(), ebxField.getLabel(), ebxField.getPath().format(), -1,
                ebxField.isPrimaryKey(), dataTypeDTO);
        fieldDTO.setForeignKey(ebxField.isForeignKey());
        fieldDTO.setComputed(ebxField.isComputed());
        fieldDTO.setReadOnly(ebxField.isReadOnly());
        fieldDTO.setMultivalue(ebxField.isMultiValued());
        fieldDTO.setComplex(ebxField.isComplex());
        fieldDTO.setCardinality(ebxField.getCardinality());
        // The display label is derived only after the flags and cardinality are set, because the
        // rule reads them. For example, label Name with min 0 and max 1 gives "Name: <type label>
        // [0..1]", and a complex field drops the type part.
        fieldDTO.setDisplayLabel(DisplayFieldLabelRuleForEBX.getInstance().getDisplayLabel(fieldDTO));
        Path multiComplexPath = ebxField.getMultiComplexPath();
        if (multiComplexPath != null) {
            fieldDTO.setMultiComplexPath(multiComplexPath.format());
        }
        // The port is shown only when the checker allows this field to be linked.
        fieldDTO.setShowPort(fieldChecker.isCanLink(ebxField));
        return fieldDTO;
    }

}
