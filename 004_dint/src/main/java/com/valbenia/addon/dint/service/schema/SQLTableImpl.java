/*
 * Holds a relational table: its label, an optional schema name, a path built from the label, and
 * an unmodifiable list of columns whose indexes match their positions.
 */
package com.valbenia.addon.dint.service.schema;

import com.valbenia.addon.dint.schema.SQLField;
import com.valbenia.addon.dint.schema.SQLTable;
import com.valbenia.addon.dint.schema.SchemaPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SQLTableImpl implements SQLTable {

    private final String label;
    private final SchemaPath path;
    private final List<SQLField> fields;
    private final String schema;

    /**
     * Writes each field's position into that field, so the objects passed in are changed. The
     * table keeps its own copy of the list, so later edits to the caller's list do not reach it.
     * Schema may be null.
     */
    public SQLTableImpl(String label, List<SQLFieldImpl> fields, String schema) {
        Objects.requireNonNull(label);
        Objects.requireNonNull(fields);
        this.label = label;
        this.schema = schema;
        this.path = new GenericDintPath(label);

        List<SQLFieldImpl> tmpFields = new ArrayList<>(fields.size());
        for (int fieldIndex = 0; fieldIndex < fields.size(); fieldIndex++) {
            SQLFieldImpl field = fields.get(fieldIndex);
            field.setIndex(fieldIndex);
            tmpFields.add(field);
        }
        this.fields = Collections.unmodifiableList(tmpFields);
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
    public List<SQLField> getFields() {
        return fields;
    }

    public String getSchema() {
        return schema;
    }

    @Override
    public String toString() {
        return "SQLTable [label=" + label + ", path=" + path + ", fields=" + fields + ", schema=" + schema + "]";
    }

	/**
	 * Matches labels ignoring case and returns the first hit, so ID finds a column labelled id.
	 * With no match it throws IllegalArgumentException and never returns null.
	 */
	public SQLField get(String columnName) {
		for (SQLField field : fields) {
			if(field.getLabel().equalsIgnoreCase(columnName)) {
				return field;
			}
		}
		throw new IllegalArgumentException("SQL field not found with label " + columnName);
	}
}
