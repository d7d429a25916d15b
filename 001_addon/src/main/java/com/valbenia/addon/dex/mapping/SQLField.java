/*
 * Describes one SQL column for the mapping layer. The name is checked and fixed at construction,
 * while label, position, SQL type and attribute can be set afterwards. Equality and hashing use
 * the name only, so two instances naming the same column count as one in sets and maps, whatever
 * their other settings.
 */
package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.sql.SQLDataType;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 * A column of an SQL table or view, found by its name.
 */
public final class SQLField implements Field {

    private final String name;

    /**
     * Falls back to the name when the constructor gets an empty label, but setLabel stores
     * whatever it is given with no such fallback.
     */
    private String label;

    /**
     * Zero until setIndex runs; because the setter is protected on a final class, only code in
     * this package can set it.
     */
    private int index;

    private SQLDataType dataType;

    private FieldAttribute fieldAttribute;

    public SQLField(final String name) throws DataExchangeException {
        this(name, name, null);
    }

    public SQLField(final String name, final String label) throws DataExchangeException {
        this(name, label, null);
    }

    public SQLField(final String name, final String label, final SQLDataType dataType) throws DataExchangeException {
        // A name that AddonStringUtils.isEmpty rejects ends construction with a
        // DataExchangeException, so no instance exists without a usable name.
        if (AddonStringUtils.isEmpty(name)) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidFieldName());
        }
        this.name = name;
        // Example: new SQLField("ID", "") keeps "ID" as its label; the one-argument constructor
        // passes the name twice and gets the same result.
        this.label = AddonStringUtils.isEmpty(label) ? name : label;
        this.dataType = dataType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    @Override
    public int getIndex() {
        return index;
    }

    protected void setIndex(final int index) {
        this.index = index;
    }

    public SQLDataType getDataType() {
        return dataType;
    }

    public void setDataType(final SQLDataType dataType) {
        this.dataType = dataType;
    }

    public final FieldAttribute getFieldAttribute() {
        return fieldAttribute;
    }

    protected final void setFieldAttribute(final FieldAttribute fieldAttribute) {
        this.fieldAttribute = fieldAttribute;
    }

    /**
     * Identity is the column name alone.
     */
    @Override
    public int hashCode() {
        // Label, index, data type and attribute stay out of the hash, so the setters can change
        // them while the field sits in a HashSet without losing it.
        return 31 + name.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return name.equals(((SQLField) obj).name);
    }

}
