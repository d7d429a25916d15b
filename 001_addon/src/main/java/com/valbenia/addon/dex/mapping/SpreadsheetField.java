/*
 * Describes one spreadsheet column by its index, with an optional name, label and field attribute.
 * Equality and the cached hash depend only on the index, so two fields at the same index are equal
 * even when their names or attributes differ.
 */
package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;

public final class SpreadsheetField implements Field {

    private String name;

    private String label;

    private int index;

    private FieldAttribute fieldAttribute;

    /**
     * Cached result of computeHashCode. It is recomputed in the constructor and in setIndex, the
     * only places that change the index.
     */
    private int hashCode;

    public SpreadsheetField(final int index) throws DataExchangeException {
        this(index, null);
    }

    /**
     * A negative index is rejected unless the attribute is NO_SOURCE_FIELD, so only such a field
     * can carry a negative index such as -1. The attribute is assigned before the check because
     * the check reads the field.
     */
    public SpreadsheetField(final int index, final FieldAttribute fieldAttribute) throws DataExchangeException {
        this.fieldAttribute = fieldAttribute;
        if (FieldAttribute.NO_SOURCE_FIELD != this.fieldAttribute && index < 0) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidFieldIndex());
        }
        this.index = index;
        hashCode = computeHashCode();
    }

    /**
     * Passes a null attribute, so the index has to be zero or more.
     */
    public SpreadsheetField(final int index, final String name, final String label) throws DataExchangeException {
        this(index, null);
        this.name = name;
        this.label = label;
    }

    public SpreadsheetField(final int index, final String name, final String label, final FieldAttribute fieldAttribute)
            throws DataExchangeException {
        this(index, fieldAttribute);
        this.name = name;
        this.label = label;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Unlike the constructor, this skips the negative-index check. Changing the index changes
     * equals and hashCode, so remove the field from any hash-based collection before calling this.
     */
    protected void setIndex(final int index) {
        this.index = index;
        hashCode = computeHashCode();
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public int hashCode() {
        return hashCode;
    }

    /**
     * For index i the hash is 31 + i; for example, index 2 gives 33.
     */
    private int computeHashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + index;
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SpreadsheetField other = (SpreadsheetField) obj;
        if (index != other.index) {
            return false;
        }
        return true;
    }

    public final FieldAttribute getFieldAttribute() {
        return fieldAttribute;
    }

    protected final void setFieldAttribute(final FieldAttribute fieldAttribute) {
        this.fieldAttribute = fieldAttribute;
    }

}
