/*
 * Describes one column of a relational table: its label, data type, owning table path, and
 * primary-key and auto-increment flags, plus a position that the owning table fills in.
 */
package com.valbenia.addon.dint.service.schema;

import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.SQLField;
import com.valbenia.addon.dint.schema.SchemaPath;

import java.util.Objects;

public final class SQLFieldImpl implements SQLField {

    private final DataType dataType;
    private final String label;
    private final SchemaPath path;
    private final SchemaPath tablePath;
    private final boolean primaryKey;
    private final boolean autoIncrement;
    /**
     * Stays 0 until setIndex is called. SQLTableImpl sets it to the column's position in its list.
     */
    private int index;

    /**
     * Label, data type and table path must be non-null, or NullPointerException is thrown. The
     * field's path is built from the label, so columns with equal labels get equal paths.
     */
    public SQLFieldImpl(String label, DataType dataType,  boolean primaryKey, SchemaPath tablePath, boolean autoIncrement) {
        Objects.requireNonNull(label);
        Objects.requireNonNull(dataType);
        Objects.requireNonNull(tablePath);

        this.dataType = dataType;
        this.label = label;
        this.primaryKey = primaryKey;
        this.tablePath = tablePath;
        this.path = new GenericDintPath(label);
        this.autoIncrement = autoIncrement;
    }

    @Override
    public SchemaPath getTablePath() {
        return tablePath;
    }

    @Override
    public SchemaPath getPath() {
        return path;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public DataType getDataType() {
        return dataType;
    }

    @Override
    public boolean isPrimaryKey() {
        return primaryKey;
    }

    @Override
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // The index and autoIncrement values are left out of this text.
        return "SQLField [dataType=" + dataType + ", label=" + label + ", path=" + path + ", tablePath=" + tablePath + ", primaryKey=" + primaryKey + "]";
    }

    public boolean isAutoincrement() {
        return this.autoIncrement;
    }
}
