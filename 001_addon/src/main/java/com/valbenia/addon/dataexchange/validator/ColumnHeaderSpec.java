/*
 * Immutable column descriptor whose equality and hash code use the index alone. Two specs at the
 * same index are therefore equal even when their header names differ, and the name is carried only
 * for display or lookup.
 */
package com.valbenia.addon.dataexchange.validator;

/**
 * A column of a CSV or Excel source row, as handed to a validator: its header name and its index.
 */
public final class ColumnHeaderSpec {

    private final String name;
    private final int index;

    public ColumnHeaderSpec(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Identity is the column index, as for the columns of the file.
     */
    @Override
    public int hashCode() {
        // For example, index 2 hashes to 33. Equal indexes always give equal hashes, which matches
        // equals.
        return 31 + index;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return index == ((ColumnHeaderSpec) obj).index;
    }
}
