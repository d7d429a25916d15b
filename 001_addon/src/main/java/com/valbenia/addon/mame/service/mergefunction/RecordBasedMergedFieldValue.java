package com.valbenia.addon.mame.service.mergefunction;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.schema.SchemaNode;

/**
 * Value of a merged field along with the resulting record ({@link com.valbenia.service.Record}).<br>
 */
public final class RecordBasedMergedFieldValue implements MergedFieldValue{

    /**
     * Primary key of the record associated to this merged field value.
     **/
    private PrimaryKey primaryKey;

    /**
     * Field to which the merged value belongs.
     */
    private SchemaNode field;

    /**
     * Constructor with the field to which the merged value belongs and the related record.
     * <br>
     *
     * @param aField The field to which the merged value belongs.
     * @param aPrimaryKey The primary key of the result record.
     */
    public RecordBasedMergedFieldValue(SchemaNode aField, PrimaryKey aPrimaryKey) {
        // These fields are not final, but they are set only here, because the class has no
        // setters.
        this.field = aField;
        this.primaryKey = aPrimaryKey;
    }


    /* (non-Javadoc)
     * @see com.valbenia.addon.mame.service.mergefunction.MergedFieldValue#getField()
     */
    @Override
    public SchemaNode getField() {
        return this.field;
    }


    /**
     * @return The primary key of the result record.
     */
    @Override
    public PrimaryKey getPrimaryKey() {
        return this.primaryKey;
    }


    /* (non-Javadoc)
     * @see com.valbenia.addon.mame.service.mergefunction.MergedFieldValue#getValue()
     */
    @Override
    public Object getValue() {
        // Always null: the merged value belongs to the result record identified by the primary
        // key, not to this object.
        return null;
    }
}
