/*
 * Holds the building blocks that foreign key creators combine. createBaseFKDTO adds the
 * self-reference flag and the referenced path to the base DTO, and createSelfFKDTO also relabels
 * the field with the referenced table's label. setFkShowPort can only switch ports off on
 * children. Subclasses decide which of these to use and how to arrange child fields.
 */
package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyField;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Optional;

public abstract class EBXForeignKeyFieldDTOCreator extends EBXBaseFieldDTOCreator<EBXForeignKeyField> {

    private final boolean includeLabel;

    public EBXForeignKeyFieldDTOCreator(final Session session, final FieldChecker<EBXBaseField> fieldChecker,
            final boolean includeLabel) {
        super(session, fieldChecker);
        this.includeLabel = includeLabel;
    }

    public final boolean isIncludeLabel() {
        return includeLabel;
    }

    /**
     * The base of creating a foreign key field: the base field plus the self foreign key flag and
     * the referenced path.
     * 
     * @param fkField the foreign key field
     * @return the created field DTO
     */
    protected FieldDTO createBaseFKDTO(final EBXForeignKeyField fkField) {
        FieldDTO fieldDTO = createBaseFieldDTO(fkField);
        fieldDTO.setSelfFK(fkField.isSelfFK());
        fieldDTO.setReferencedPath(fkField.getReferencePath());
        // The display label is recomputed because the self-FK flag has just been set, and for a
        // self FK the rule drops the data type part.
        fieldDTO.setDisplayLabel(DisplayFieldLabelRuleForEBX.getInstance().getDisplayLabel(fieldDTO));
        return fieldDTO;
    }

    protected FieldDTO createSelfFKDTO(final EBXForeignKeyField fkField) {
        FieldDTO fieldDTO = createBaseFKDTO(fkField);
        // The label becomes the key label, a colon and the referenced table label. For example,
        // Parent referencing Customers with cardinality 0..1 and the self-FK flag set displays as
        // "Parent: Customers [0..1]".
        fieldDTO.setLabel(createLabelForSelfFK(fkField));
        fieldDTO.setDisplayLabel(DisplayFieldLabelRuleForEBX.getInstance().getDisplayLabel(fieldDTO));
        return fieldDTO;
    }

    private String createLabelForSelfFK(final EBXForeignKeyField fkField) {
        // refTableLabel
        Optional<SchemaNode> referenceTableNode = fkField.getReferenceTableNode();
        // With no referenced table node this throws IllegalArgumentException, so createSelfFKDTO
        // fails for any field whose referenced table cannot be resolved.
        if (!referenceTableNode.isPresent()) {
            throw new IllegalArgumentException("Error occur when creating foreign key field.");
        }
        // The table label is read for this creator's session.
        String refTableLabel = referenceTableNode.get().getLabel(getSession());

        final char space = ' ';
        String fkLabel = fkField.getLabel();
        return new StringBuilder(fkLabel).append(":").append(space).append(refTableLabel).toString();
    }

    /**
     * Only turns ports off: when the foreign key can be linked, each child keeps the port value
     * createBaseFieldDTO computed for it.
     */
    protected void setFkShowPort(final EBXForeignKeyField fkField, final List<FieldDTO> childrenFields) {
        boolean isShowPort = getFieldChecker().isCanLink(fkField);
        if (!isShowPort) {
            for (FieldDTO childrenField : childrenFields) {
                childrenField.setShowPort(false);
            }
        }
    }
}
