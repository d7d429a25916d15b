package com.valbenia.addon.dint.service.schema;

import com.valbenia.addon.dint.schema.DefaultDataTypes;

/**
 * Represents record label field.
 * 
 */
public final class EBXRecordLabelField extends EBXBaseField {

    /**
     * Creates a new record label field with the specified configuration.
     * 
     * @param tablePath
     *               the path of the table to which this record field belong
     * @param path
     *               the field path of this record label.
     * @param label
     *               the label of this record label field
     */
    public EBXRecordLabelField(String label, GenericDintPath path, EBXSchemaPath tablePath) {
        // This field has no schema node and is always a single-valued string.
        super(null, tablePath, path, label, DefaultDataTypes.STRING, false);
    }

    @Override
    public boolean isPrimaryKeyLabelIncluded() {
        return true;
    }

    @Override
    public boolean isComplex() {
        return false;
    }

}
