/*
 * Gives a validator a read-only view of one record: the source record, the target table, the
 * values already mapped to EBX fields, the current EBX record and the session. The map of EBX
 * values is held by reference, so getEbxValues returns the caller's map itself.
 */
package com.valbenia.addon.adix.core.validator;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.validator.ValidatorContext;
import com.valbenia.service.Session;

import java.util.Map;

public final class ValidatorContextImp implements ValidatorContext {

    private final Record sourceRecord;
    private final Session session;
    private final EBXTable targetTable;
    private final Map<EBXField, Object> ebxValues;
    private final Adaptation currentRecord;

    public ValidatorContextImp(Record sourceRecord, EBXTable targetTable, Map<EBXField, Object> ebxValues,
            Adaptation currentRecord, Session session) {
        this.sourceRecord = sourceRecord;
        this.targetTable = targetTable;
        this.session = session;
        this.ebxValues = ebxValues;
        this.currentRecord = currentRecord;
    }

    @Override
    public EBXTable getTargetTable() {
        return targetTable;
    }

    @Override
    public Session getSession() {
        return session;
    }

    @Override
    public Record getSourceRecord() {
        return sourceRecord;
    }

    public Map<EBXField, Object> getEbxValues() {
        return ebxValues;
    }

    /**
     * Returns null in three cases: the map is null, the map is empty, or the field has no entry.
     * For example, with an empty map any column yields null without a lookup.
     */
    public Object getValue(EBXField column) {
        if(ebxValues != null && ebxValues.isEmpty() == false){
            return ebxValues.get(column);
        }
        return null;
    }

    @Override
    public Adaptation getCurrentRecord() {
        return this.currentRecord;
    }
}
