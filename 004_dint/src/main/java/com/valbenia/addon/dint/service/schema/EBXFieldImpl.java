package com.valbenia.addon.dint.service.schema;

import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.schema.SchemaNode;

/**
 * The {@code EBXField} Implements generic field.
 * 
 */
public final class EBXFieldImpl extends EBXBaseField {

    /**
     * Creates a new leaf node field with the specified configuration.
     * 
     * @param schemaNode
     *               the corresponding schema node for this field
     * @param tablePath
     *               the table path of schema node
     * @param path
     *               the path of this field
     * @param label
     *               the label of this field
     * @param dataType
     *               data type of this field
     * @param multiValued
     *               {@code true} if this field is multiple-valued; {@code false}
     *               otherwise
     */
    public EBXFieldImpl(SchemaNode schemaNode, EBXSchemaPath tablePath,
            GenericDintPath path, String label, DataType dataType,
            boolean multiValued) {
        // Adds no state and overrides nothing. The factory sets primary key, read-only, computed
        // and cardinality after construction.
        super(schemaNode, tablePath, path, label, dataType, multiValued);
    }

}
