package com.valbenia.addon.mame.service.mergefunction;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.schema.SchemaNode;

public final class MergedFieldValueImpl implements MergedFieldValue{

    /*
     * Private fields
     */
    private final PrimaryKey primaryKey;
    private final SchemaNode mergedField;
    private final Object mergedValue;

    /**
     * Constructor with a field and a (merged) value. The primary key of this record is null.
     * <br>
     *
     * @param aMergedField The field related to this merged value.
     * @param aMergedValue The merged value.
     */
    public MergedFieldValueImpl(SchemaNode aMergedField, Object aMergedValue) {
        // With no record given, the primary key stays null, so getPrimaryKey returns null for
        // values built this way.
        this.mergedValue  = aMergedValue;
        this.mergedField = aMergedField;
        this.primaryKey = null;
    }

    /**
     * Constructor with a field, a (merged) value and related record in the merged table.
     * <br>
     *
     * @param aMergedField The field related to this merged value.
     * @param aMergedValue The merged value.
     * @param aPrimaryKey The record associated to this merged value if any.
     */
    public MergedFieldValueImpl(SchemaNode aMergedField, Object aMergedValue, PrimaryKey aPrimaryKey) {
        // A null aPrimaryKey gives the same result as the two-argument constructor. The value may
        // also be null.
        this.mergedField = aMergedField;
        this.mergedValue = aMergedValue;
        this.primaryKey = aPrimaryKey;
    }

    /**
     * @return The field related to this merged value.
     */
    @Override
    public SchemaNode getField() {
        return this.mergedField;
    }

    /**
     * @return The primary key of the record associated to this merged value if any.
     */
    @Override
    public PrimaryKey getPrimaryKey() {
        return this.primaryKey;
    }

    /**
     * @return The (merged) value.
     */
    @Override
    public Object getValue() {
        return this.mergedValue;
    }
}
