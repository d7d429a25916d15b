package com.valbenia.addon.dint.service.schema;

import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;

/**
 * Foreign key can be rendered as a single label.
 * 
 */
public final class EBXForeignKeyLabelField extends EBXBaseField {

    /**
     * The internal foreign key.
     */
    private final EBXForeignKeyField fkField;

    /**
     * The reference table facet, set when the foreign key refers to an external
     * table.
     */
    private SchemaFacetTableRef externalRefTableFacet;

    /**
     * Creates a new label for a foreign key field with the specified
     * configuration.
     * 
     * @param schemaNode
     *               the corresponding schema node for the foreign key
     * @param tablePath
     *               the table path of the foreign key
     * @param path
     *               the field path of the foreign key
     * @param label
     *               the field label of the foreign key
     * @param dataType
     *               data type of the foreign key
     * @param multiValued
     *               {@code true} if the foreign key is multi-valued; {@code false}
     *               otherwise
     * @param fkField
     *               The {@link EBXForeignKeyField} of the foreign key of this label
     */
    EBXForeignKeyLabelField(SchemaNode schemaNode, EBXSchemaPath tablePath, GenericDintPath path,
            String label, DataType dataType, boolean multiValued,
            EBXForeignKeyField fkField) {
        // This is built inside the foreign key's constructor. Do not read fkField state here,
        // because its fields are not all set yet.
        super(schemaNode, tablePath, path, label, dataType, multiValued);
        this.fkField = fkField;
    }

    @Override
    public boolean isForeignKeyLabel() {
        return true;
    }

    /**
     * Returns the {@code fkField}.
     */
    public EBXForeignKeyField getFkField() {
        return this.fkField;
    }

    /**
     * This is set only on children of a foreign key whose reference is external. Otherwise it
     * stays null.
     */
    void setExternalRefTableFacet(SchemaFacetTableRef externalRefTableFacet) {
        this.externalRefTableFacet = externalRefTableFacet;
    }

    public SchemaFacetTableRef getExternalRefTableFacet() {
        return this.externalRefTableFacet;
    }

}
