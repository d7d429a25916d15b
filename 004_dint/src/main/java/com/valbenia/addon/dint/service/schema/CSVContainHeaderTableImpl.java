/*
 * Holds an in-memory CSV table schema whose fields stay in insertion order and can be looked up by
 * position or by label. Every field goes through addField, including those passed to the list
 * constructor. addField keeps the list and a name-keyed map in step, so a name appears at most
 * once. getFields exposes a read-only view of the list.
 */
package com.valbenia.addon.dint.service.schema;

import com.valbenia.addon.dint.schema.CSVField;
import com.valbenia.addon.dint.schema.CSVTable;
import com.valbenia.addon.dint.schema.SchemaPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CSVContainHeaderTableImpl implements CSVTable {

    private final String label;

    private final SchemaPath path;

    private final List<CSVField> fields = new ArrayList<CSVField>();

    /**
     * Used only to detect duplicate names in addField; lookups by label scan the list instead.
     */
    private final Map<String, CSVField> fieldsByName = new LinkedHashMap<String, CSVField>();

    public CSVContainHeaderTableImpl(String label) {
        super();
        this.label = label;
        this.path = new GenericDintPath(label);
    }

    public CSVContainHeaderTableImpl(String label, Iterable<CSVField> fields) {
        this(label);
        for (CSVField field : fields) {
            addField(field);
        }

    }

    @Override
    public List<CSVField> getFields() {
        return Collections.unmodifiableList(fields);
    }

    @Override
    public final String getLabel() {
        return label;
    }

    @Override
    public SchemaPath getPath() {
        return this.path;
    }

    /**
     * A linear scan that returns the first field whose label equals the argument exactly, and
     * throws rather than returning null when none matches.
     */
    public CSVField get(String fieldLabel) {
        for (CSVField csvField : fields) {
            if (csvField.getLabel().equals(fieldLabel)) {
                return csvField;
            }
        }
        throw new IllegalArgumentException("CSV field not found with label " + fieldLabel);
    }

    public CSVField get(int fieldIndex) {
        if (fieldIndex >= 0 && fieldIndex < fields.size()) {
            return fields.get(fieldIndex);
        }
        throw new IllegalArgumentException("Field index: " + fieldIndex + " isn't in range: 0 - " + (fields.size() - 1));
    }

    /**
     * A field whose name is already present is ignored without error, so the first one added wins
     * and list positions do not shift.
     */
    public void addField(CSVField field) {
        if (!fieldsByName.containsKey(field.getName())) {
            fields.add(field);
            fieldsByName.put(field.getName(), field);
        }
    }

    @Override
    public String toString() {
        return "CSVTable [label=" + getLabel() + "]";
    }

}
