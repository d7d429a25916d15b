package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;

/**
 * A DF Column From a CSV File The DF Column from CSV File is base on index Of Column
 */
public final class CSVField implements Field {

    private String name;
    private String label;
    private int index;
    private String dateFormatPattern;
    private FieldAttribute fieldAttribute;

    /**
     * Cached because it depends only on index. Every write to index must recompute it, as setIndex
     * does.
     */
    private int hashCode;

    /**
     * A Constructor with an Index Column
     * 
     * @param index
     * @throws DataExchangeException Thrown when the index is invalid
     */
    public CSVField(int index) throws DataExchangeException {
        this(index, null);
    }

    public CSVField(int index, FieldAttribute fieldAttribute) throws DataExchangeException {
        this.fieldAttribute = fieldAttribute;
        // A negative index is accepted only for a field marked NO_SOURCE_FIELD. Any other field,
        // including one with a null attribute, needs index >= 0.
        if (FieldAttribute.NO_SOURCE_FIELD != this.fieldAttribute && index < 0) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidFieldIndex());
        }
        this.index = index;
        hashCode = computeHashCode();
    }

    /**
     * A Constructor with an Index, name and label Column
     * 
     * @param index
     * @param name
     * @param label
     * @throws DataExchangeException
     */
    public CSVField(int index, String name, String label) throws DataExchangeException {
        // Passes a null attribute, so this constructor always rejects a negative index.
        this(index, null);
        this.name = name;
        this.label = label;
    }

    
    public CSVField(int index, String name, String label, FieldAttribute fieldAttribute) throws DataExchangeException {
        this(index, fieldAttribute);
        this.name = name;
        this.label = label;
    }

    /**
     * Gets the value of name
     * 
     * @return String
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Gets the value of label
     * 
     * @return String
     */
    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Gets the value of index
     * 
     * @return int
     */
    @Override
    public int getIndex() {
        return index;
    }
    
    protected void setIndex(int index) {
        this.index = index;
        // Keeps the cached hash in step with the new index. Still, do not change the index while
        // the field is a key in a hash-based collection.
        hashCode = computeHashCode();
    }

    /**
     * Gets the value of dateFormatPattern
     * 
     * @return String
     */
    public String getDateFormatPattern() {
        return dateFormatPattern;
    }

    /**
     * Sets the value of dateFormatPattern
     * 
     * @param dateFormatPattern
     * @return void
     */
    public void setDateFormatPattern(String dateFormatPattern) {
        this.dateFormatPattern = dateFormatPattern;
    }

    @Override
    public int hashCode() {
        return hashCode;
    }

    private int computeHashCode() {
        final int prime = 31;
        int result = 1;
        // Example: index 2 gives 31 * 1 + 2 = 33.
        result = prime * result + index;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CSVField other = (CSVField) obj;

        // Identity is the column index alone, so name, label, date pattern and attribute are
        // ignored. Two fields at index 3 are equal even if their names differ.
        return index == other.index;
    }

    /**
     * Gets the value of fieldAttribute
     * 
     * @return FieldAttribute
     */
    public final FieldAttribute getFieldAttribute() {
        return fieldAttribute;
    }

    /**
     * Sets the value of fieldAttribute
     * 
     * @param fieldAttribute
     * @return void
     */
    protected final void setFieldAttribute(FieldAttribute fieldAttribute) {
        this.fieldAttribute = fieldAttribute;
    }

}
