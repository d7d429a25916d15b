/*
 * Read-only view of one merged field value: the schema field, its value and, optionally, the key
 * of the record it came from.
 */
package com.valbenia.addon.mame.service.mergefunction;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.schema.SchemaNode;

/**
 * The value a merge gives to a field, with the record it belongs to if any.
 */
public interface MergedFieldValue {

    /**
     * @return The field related to this merged value.
     */
    SchemaNode getField();

    /**
     * @return The (merged) value.
     */
    Object getValue();

    /**
     * @return The primary key of the record associated to this merged value, or null when the value
     *         is not tied to a record.
     */
    default PrimaryKey getPrimaryKey() {
        // Implementations whose values come from no record can rely on this default and leave the
        // method out.
        return null;
    }
}
