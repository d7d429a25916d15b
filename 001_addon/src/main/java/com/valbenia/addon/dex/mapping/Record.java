package com.valbenia.addon.dex.mapping;

/**
 * Represents a record (value) from a Table object. {@link Table} and {@link Field}.
 * 
 */
public interface Record<F extends Field> {

    /**
     * Returns the index of this row in the {@link Table}.
     * 
     * @return the index (as int value).
     */
    int getIndex();

    /**
     * Returns the {@link Table} objects holding this row.
     * 
     * @return A {@link Table} object.
     */
    Table<F> getTable();

    /**
     * Returns the value for the column specified by the parameter.
     * 
     * @param field the {@link Field} whose value is read from this record.
     * @return The value associated with the specified field.
     */
    Object getValue(final F field);

}
