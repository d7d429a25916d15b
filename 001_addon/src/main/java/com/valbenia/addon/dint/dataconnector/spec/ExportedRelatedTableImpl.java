/*
 * Mutable node behind the ExportedRelatedTable factories. The two-argument constructor starts with
 * an empty list from Collections.emptyList, which cannot be modified. The three-argument
 * constructor keeps the caller's list as given, so later changes to that list show through.
 * setTree always swaps in a fresh ArrayList copy.
 */
package com.valbenia.addon.dint.dataconnector.spec;

import com.onwbp.adaptation.AdaptationTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ExportedRelatedTableImpl implements ExportedRelatedTable {
    private final AdaptationTable table;
    private final int level;
    /**
     * Not final because setTree replaces the list.
     */
    private List<ExportedRelatedTable> relatedTables;

    ExportedRelatedTableImpl(AdaptationTable table, int level) {
        this(table, level, Collections.emptyList());
    }

    ExportedRelatedTableImpl(AdaptationTable table, int level, List<ExportedRelatedTable> relatedTables) {
        this.table = table;
        this.level = level;
        this.relatedTables = relatedTables;
    }

    @Override
    public AdaptationTable getTable() {
        return this.table;
    }

    @Override
    public int getLevel() {
        return this.level;
    }

    @Override
    public List<ExportedRelatedTable> getExportedRelatedTables() {
        return this.relatedTables;
    }

    @Override
    public <U extends ExportedRelatedTable> void setTree(final List<U> elements) {
        this.relatedTables = new ArrayList<>(elements);
    }
}
