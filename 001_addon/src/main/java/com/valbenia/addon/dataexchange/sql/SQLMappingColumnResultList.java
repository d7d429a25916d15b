/*
 * Ordered, append-only collection of mapping results, returned by SQLMappingColumn.execute and
 * backed by an ArrayList.
 */
package com.valbenia.addon.dataexchange.sql;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SQLMappingColumnResultList {

    private final List<SQLMappingColumnResult> sqlMappingColumnResults;

    public SQLMappingColumnResultList() {
        this.sqlMappingColumnResults = new ArrayList<>();
    }

    /**
     * Keeps insertion order and accepts duplicates and null.
     */
    public void add(SQLMappingColumnResult sqlMappingColumnResult) {
        this.sqlMappingColumnResults.add(sqlMappingColumnResult);
    }

    /**
     * Valid indexes run from 0 to getSize() - 1; outside that range ArrayList throws
     * IndexOutOfBoundsException.
     */
    public SQLMappingColumnResult get(int index) {
        return this.sqlMappingColumnResults.get(index);
    }

    public int getSize() {
        return this.sqlMappingColumnResults.size();
    }

    public Iterator<SQLMappingColumnResult> getSQLMappingColumnResults() {
        return this.sqlMappingColumnResults.iterator();
    }

    public boolean isEmpty() {
        return this.sqlMappingColumnResults.isEmpty();
    }

}
