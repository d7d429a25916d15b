/*
 * Describes a CSV column whose data type is always STRING, adding a mutable multi-valued flag,
 * true by default, on top of TabularHeaderField.
 */
package com.valbenia.addon.dint.service.schema;

import com.valbenia.addon.dint.schema.CSVField;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.SchemaPath;

public final class CSVFieldImpl extends TabularHeaderField implements CSVField {

    private boolean multiValued = true;

    /**
     * Default naming for a column: index 0 becomes name "0" and label "Column 1", so the label is
     * one-based while the name keeps the zero-based index.
     */
    public CSVFieldImpl(int index, SchemaPath tablePath) {
        // Default name and label
        super(index, String.valueOf(index), "Column " + (index + 1), DefaultDataTypes.STRING, tablePath);
    }

    public CSVFieldImpl(int index, String name, String label, SchemaPath tablePath) {
        super(index, name, label, DefaultDataTypes.STRING, tablePath);
    }

    @Override
    public boolean isMultiValued() {
        return multiValued;
    }

    public void setMultiValued(boolean multiValued) {
        this.multiValued = multiValued;
    }

    @Override
    public String toString() {
        return "CSVField [index=" + getIndex() + ", name=" + getName() + ", label=" + getLabel() + "]";
    }

}
