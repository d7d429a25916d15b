package com.valbenia.addon.mtdh;

import com.valbenia.addon.mtdh.reference.BusinessEntityField;

import java.util.Set;

/**
 * This interface provides a "collection of values" of a Key or Value,
 * indexed by an integer.
 */
public interface BigData {

    /**
     * Get reference field corresponding to index (or field descriptor)
     *
     * @param index
     * @return Reference field
     */
    public BusinessEntityField getField(Integer index);

    /**
     * Add a value
     * If index already set, override
     *
     * @param index
     * @param value
     */
    public void addValue(Integer index, String value);

    /**
     * @param index
     * @return the value
     */
    public String getValue(Integer index);

    /**
     * @return String representation
     */
    public String toXMLValue();

    /**
     * @return the indexes on which values were registered
     */
    public java.util.Set<Integer> getIndexes();

}
