/*
 * An immutable value for one step between two records. revert swaps the ends, isRecursive compares
 * them, and equals and hashCode both cover the start, the end and the path, so sections can serve
 * as set or map keys. The annotation on isRecursive keeps that derived flag out of JSON output,
 * while the getters are bound.
 */
package com.valbenia.addon.dmdv.model.graphdata.dto;

import com.valbenia.addon.dmdv.model.base.RecordImpl;

import javax.json.bind.annotation.JsonbTransient;

/**
 * One step of a route: a start record, an end record, and the formatted path of the foreign key
 * that joins them. A section is never changed; revert returns a new one. Two sections are equal
 * when their records and path are.
 */
public final class Section {

    private final RecordImpl startRecord;

    private final RecordImpl endRecord;

    private final String path;

    public Section(final RecordImpl startRecord, final RecordImpl endRecord, final String path) {
        this.startRecord = startRecord;
        this.endRecord = endRecord;
        this.path = path;
    }

    /**
     * The same step walked the other way: end and start records swapped, same path.
     */
    public Section revert() {
        // Reverting twice gives a section equal to the original.
        return new Section(endRecord, startRecord, path);
    }

    /**
     * True when the foreign key joins a record to itself.
     */
    @JsonbTransient
    public boolean isRecursive() {
        // Relies on RecordImpl.equals, so the same record reached as two different objects still
        // counts as recursive if they compare equal.
        return startRecord.equals(endRecord);
    }

    public RecordImpl getStartRecord() {
        return startRecord;
    }

    public RecordImpl getEndRecord() {
        return endRecord;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int hashCode() {
        // Combines the start, end and path in that order with the multiplier 31, and a null field
        // counts as 0. A section and its revert are unequal unless both records are equal, and
        // they usually hash apart.
        final int prime = 31;
        int result = 1;
        result = prime * result + (startRecord == null ? 0 : startRecord.hashCode());
        result = prime * result + (endRecord == null ? 0 : endRecord.hashCode());
        result = prime * result + (path == null ? 0 : path.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final Section other = (Section) obj;
        // Compares fields null-aware and field for field, in step with hashCode, so equal sections
        // always hash alike.
        return (startRecord == null ? other.startRecord == null : startRecord.equals(other.startRecord))
                && (endRecord == null ? other.endRecord == null : endRecord.equals(other.endRecord))
                && (path == null ? other.path == null : path.equals(other.path));
    }
}
