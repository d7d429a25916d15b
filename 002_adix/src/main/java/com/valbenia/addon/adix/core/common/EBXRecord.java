package com.valbenia.addon.adix.core.common;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.EBXRecordPrimaryKey;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldAttribute;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The Class EBXRecord.
 */
public final class EBXRecord implements Record<EBXField> {

    /**
     * The record.
     */
    private final Adaptation record;

    /**
     * The primary key.
     */
    private EBXRecordPrimaryKey ebxRecordPrimaryKey;

    /**
     * The value context.
     */
    private final ValueContext valueContext;

    /**
     * The values.
     */
    private final Map<EBXField, Object> values;

    /**
     * The table.
     */
    private final EBXTable table;

    /**
     * The index.
     */
    private final int index;

    /**
     * The Source Record index
     */
    private final int sourceRecordIndex;

    /**
     * The invalid reference columns value.
     */
    private boolean invalidReferenceColumnsValue;

    /**
     * The record label.
     */
    private String recordLabel;

    /** The record validation report. */
    private ValidationReport recordValidationReport;

    /**
     * The validation reports of the fields, by schema node.
     */
    private Map<SchemaNode, ValidationReport> fieldsValidationReport;

    /** The source fields by its EBX path */
    private final Map<Path, EBXField> sourceFieldsByPath;

    /**
     * Instantiates a new EBX record with the given arguments
     *
     * @param values
     *            the values
     * @param table
     *            the table
     * @param index
     *            the index
     */
    public EBXRecord(Map<EBXField, Object> values, EBXTable table, int index) {
        // With no adaptation, the value context is null, the primary key wraps null, and the
        // source record index equals the index.
        this(table, null, values, index, index);
    }

    /**
     * Instantiates a new EBX record with the given arguments
     *
     * @param values
     *            the values
     * @param table
     *            the table
     * @param index
     *            the index
     * @param sourceRecordIndex
     *            the index which reflects the record on the source side
     */
    public EBXRecord(Map<EBXField, Object> values, EBXTable table, int index, int sourceRecordIndex) {
        this(table, null, values, index, sourceRecordIndex);
    }

    /**
     * Instantiates a new EBX record with the given arguments.
     *
     * @param table
     *            the table
     * @param record
     *            the record
     * @param values
     *            the values
     * @param index
     *            the index
     */
    public EBXRecord(EBXTable table, Adaptation record, Map<EBXField, Object> values, int index) {
        // The source record index defaults to the index.
        this(table, record, values, index, index);
    }

    /**
     * Instantiates a new EBX record with the given arguments.
     *
     * @param table
     *            the table
     * @param record
     *            the record
     * @param values
     *            the values
     * @param index
     *            the index
     * @param sourceRecordIndex
     *            the index which reflects the record on the source side
     */
    public EBXRecord(EBXTable table, Adaptation record, Map<EBXField, Object> values, int index, int sourceRecordIndex) {
        super();
        this.table = table;
        this.index = index;
        this.sourceRecordIndex = sourceRecordIndex;
        this.record = record;
        this.values = values;
        // Built even when record is null, in which case it holds a null key.
        // setEBXRecordPrimaryKey may replace it later.
        this.ebxRecordPrimaryKey = new EBXRecordPrimaryKeyImpl(record);
        this.valueContext = record == null ? null : record.createValueContext();
        this.sourceFieldsByPath = new HashMap<>();
        // This must run after values and sourceFieldsByPath are assigned. The path index is built
        // only once, so later changes to the values map do not update it.
        this.loadSourceFieldsByPath();
    }

    /**
     * Gets the EBX Adaptation Record instance.
     *
     * @return the EBX Adaptation Record instance
     */
    public Adaptation getAdaptation() {
        return this.record;
    }

    /**
     * Gets the table.
     *
     * @return the table
     */
    @Override
    public Table getTable() {
        // The held EBXTable is cast to Table. A ClassCastException follows if it is not one.
        return (Table) this.table;
    }

    /**
     * Gets the value.
     *
     * @param col
     *            the col
     * @return the value
     */
    @Override
    public Object getValue(EBXField col) {
        return this.values.get(col);
    }

    /**
     * Gets the values.
     *
     * @return the values
     */
    public Map<EBXField, Object> getValues() {
        // A read-only view. Changes made to the underlying map through the constructor's argument
        // still show through.
        return Collections.unmodifiableMap(this.values);
    }

    /**
     * Gets the index.
     *
     * @return the index
     */
    @Override
    public int getIndex() {
        return this.index;
    }

    /**
     * Checks if is invalid reference columns value.
     *
     * @return true, if is invalid reference columns value
     */
    public boolean isInvalidReferenceColumnsValue() {
        return this.invalidReferenceColumnsValue;
    }

    /**
     * Gets the primary key
     *
     * @return the primary key
     */
    public EBXRecordPrimaryKey getEBXRecordPrimaryKey() {
        return this.ebxRecordPrimaryKey;
    }

    /**
     * Sets the primary key.
     *
     * @param sourceRecordPrimaryKey
     *            the source record primary key
     */
    public void setEBXRecordPrimaryKey(EBXRecordPrimaryKey sourceRecordPrimaryKey) {
        // This replaces the key that was derived from the adaptation at construction.
        this.ebxRecordPrimaryKey = sourceRecordPrimaryKey;
    }

    /**
     * Sets the invalid reference columns value.
     *
     * @param invalidReferenceColumnsValue
     *            the invalidReferenceColumnsValue to set
     */
    public void setInvalidReferenceColumnsValue(boolean invalidReferenceColumnsValue) {
        this.invalidReferenceColumnsValue = invalidReferenceColumnsValue;
    }

    /**
     * Sets the values to data context.
     *
     * @param valueContext
     *            the value context
     * @throws DataExchangeException
     *             the data exchange exception
     */
    public void setValuesToContext(ValueContextForUpdate valueContext) throws DataExchangeException {
        try {
            final Iterator<Map.Entry<EBXField, Object>> valuesIterator = this.values.entrySet().iterator();

            while (valuesIterator.hasNext()) {
                final Map.Entry<EBXField, Object> entry = valuesIterator.next();

                // Each value is written at its field's adaptation path. A field without a schema
                // node fails here and, like any other failure, comes out as DataExchangeException.
                // Values written before the failure are not reverted here.
                valueContext.setValue(entry.getValue(), entry.getKey().getSchemaNode().getPathInAdaptation());
            }

        } catch (final Exception ex) {
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Gets the record label.
     *
     * @return the record label
     */
    public String getRecordLabel() {
        return this.recordLabel;
    }

    /**
     * Sets the record label.
     *
     * @param recordLabel
     *            the record label to set
     */
    public void setRecordLabel(String recordLabel) {
        this.recordLabel = recordLabel;
    }

    /**
     * Checks if is hidden column by adaptation record permission.
     *
     * @param session
     *            the session
     * @param ebxColumn
     *            the EBX Field reference instance
     * @return true, if is column hidden by adaptation record permission
     */
    public boolean isColumnHiddenByRecordPermission(Session session, EBXField ebxColumn) {
        // Return true by default
        final Adaptation adaptation = this.getAdaptation();
        if (adaptation == null) {
            // Without an adaptation no permission can be checked, so every column counts as
            // hidden.
            return true;
        }

        // Return true by default
        if (ebxColumn.getSchemaNode() == null) {
            if (ebxColumn.getFieldAttribute() == null) {
                return true;
            } else {
                // Not hidden only if it is a NO_SOURCE_FIELD field
                return FieldAttribute.NO_SOURCE_FIELD != ebxColumn.getFieldAttribute();
            }
        }

        // Check permission
        final AccessPermission permission = CommonUtils.getInstance().checkPermissionSession(session, this.getAdaptation(), ebxColumn.getSchemaNode());
        // A null permission is treated as hidden.
        return permission == null || permission.isHidden();
    }

    /**
     * Gets the Source record index
     *
     * @return the sourceRecordIndex
     */
    public int getSourceRecordIndex() {
        return this.sourceRecordIndex;
    }

    /**
     * Gets the record validation report.
     *
     * @return the recordValidationReport
     */
    public ValidationReport getRecordValidationReport() {
        return this.recordValidationReport;
    }

    /**
     * Sets the record validation report.
     *
     * @param recordValidationReport
     *            the recordValidationReport to set
     */
    public void setRecordValidationReport(ValidationReport recordValidationReport) {
        this.recordValidationReport = recordValidationReport;
    }

    /**
     * Gets the fields validation report.
     *
     * @return the fields validation report map
     */
    public Map<SchemaNode, ValidationReport> getFieldsValidationReport() {
        // When nothing has been set, a new empty map is returned each time, and entries put into
        // it are not kept.
        return this.fieldsValidationReport == null ? new HashMap<SchemaNode, ValidationReport>() : this.fieldsValidationReport;
    }

    /**
     * Sets the fields validation report map.
     *
     * @param fieldsValidationReport
     *            the fields validation report to set
     */
    public void setFieldsValidationReport(Map<SchemaNode, ValidationReport> fieldsValidationReport) {
        this.fieldsValidationReport = fieldsValidationReport;
    }

    /**
     * Gets the value from EBX record by the given path in EBX.
     *
     * @param ebxPathValue
     *            the formatted EBX path
     * @return the value EBX to populate into EBX table
     */
    public Object getValueByPath(String ebxPathValue) {
        final Iterator<Map.Entry<EBXField, Object>> iterator = this.values.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<EBXField, Object> entry = iterator.next();

            // Fields without schema node have no EBX path
            if (entry.getKey() == null || entry.getKey().getSchemaNode() == null) {
                continue;
            }

            // The comparison is on formatted path strings, so the argument must be in format()
            // form. The first match in iteration order wins. The result is null both when nothing
            // matches and when the matched value is null.
            if (entry.getKey().getSchemaNode().getPathInAdaptation().format().equals(ebxPathValue)) {
                return entry.getValue();
            }
        }

        return null;
    }

    /**
     * Gets the value context.
     *
     * @return the valueContext
     */
    public ValueContext getValueContext() {
        return this.valueContext;
    }

    /**
     * Load source fields by path.
     */
    private void loadSourceFieldsByPath() {
        if (this.values == null || this.values.isEmpty()) {
            return;
        }

        for (final EBXField ebxField : this.values.keySet()) {
            if (ebxField == null || ebxField.getSchemaNode() == null) {
                continue;
            }

            // If two fields share an adaptation path, only the later one in iteration order is
            // kept.
            this.sourceFieldsByPath.put(ebxField.getSchemaNode().getPathInAdaptation(), ebxField);
        }
    }

    /**
     * Gets the source fields by path (in EBX).
     *
     * @return the source fields by path (in EBX)
     */
    public Map<Path, EBXField> getSourceFieldsByPath() {
        // Returns the live map, not a copy.
        return this.sourceFieldsByPath;
    }
}
