package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.valbenia.addon.dint.dataconnector.Record;

import java.util.Objects;

/**
 * <p>
 * The pair that contain key of {@link TableWriter} and Record
 * </p>
 *
 */
public class TableWriterRecordPair {

    private final String tableWriterKey;
    private final Record record;

    /**
     * A null key throws NullPointerException. The record is not checked and may be null.
     */
    TableWriterRecordPair(String tableWriterKey, Record record) {
        Objects.requireNonNull(tableWriterKey);
        this.tableWriterKey = tableWriterKey;
        this.record = record;
    }

    /**
     * Return key of {@link TableWriter}
     * 
     * @return Return key of {@link TableWriter}
     */
    public String getTableWriterKey() {
        return tableWriterKey;
    }

    /**
     * Return Record
     * 
     * @return Return Record
     */
    public Record getRecord() {
        return record;
    }
}
