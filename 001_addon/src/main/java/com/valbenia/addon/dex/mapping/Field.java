package com.valbenia.addon.dex.mapping;

/**
 * A Field in DataFilter
 * Maps with a column in a Table
 * Maps with a field which is a not collection in a Table
 */
public interface Field {

    /**
     * Gets the name of this field
     * 
     * @return String
     */
    public String getName();

    /**
     * Gets the label of this field
     * 
     * @return String
     */
    public String getLabel();

    /**
     * Gets the index of this field
     * 
     * @return int
     */
    public int getIndex();

}
