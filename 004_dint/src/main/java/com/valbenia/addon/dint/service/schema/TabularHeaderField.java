/*
 * Holds the fixed position, name, label and table path of one header column, and derives the
 * column's own path from its name. Only the data type can change after construction, through
 * setDataType, so a reader can build the field first and fill in the type once rows have been
 * inspected.
 */
package com.valbenia.addon.dint.service.schema;

import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.SchemaPath;

import java.util.Objects;

/**
 * A column of a file with a header (CSV, Excel sheet): its position, the name read in the header,
 * the label shown, and its data type, which a file may only reveal after reading (see
 * DynamicDataTypeField).
 */
public abstract class TabularHeaderField implements Field {

    private final int index;

    private final String name;

    private final String label;

    private final SchemaPath tablePath;

    private final SchemaPath path;

    /**
     * Not final and not null-checked: getDataType returns whatever was last given, null included.
     */
    private DataType dataType;

    protected TabularHeaderField(int index, String name, String label, DataType dataType, SchemaPath tablePath) {
        // Name and table path must be non-null; label and data type are not checked.
        Objects.requireNonNull(name);
        Objects.requireNonNull(tablePath);
        this.index = index;
        this.name = name;
        this.label = label;
        this.dataType = dataType;
        this.tablePath = tablePath;
        // Built from the name alone, so a column named "price" gets the path "price" whatever its
        // table or index, and two columns with equal names get equal paths.
        this.path = new GenericDintPath(name);
    }

    @Override
    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getLabel() {
        return label;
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
    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }
}
