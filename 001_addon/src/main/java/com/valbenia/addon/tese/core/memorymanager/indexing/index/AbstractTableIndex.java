/*
 * Base for table indexes that keeps the index definition and the shared record cache, keyed by
 * primary key string. getMemoryIndex answers key lookups from that cache, and a descriptive info
 * string is built once at construction. Subclasses supply context-based removal and cleaning.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.index;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.HashTypeCache;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.RemoveContext;

public abstract class AbstractTableIndex implements TableIndex {

    private final InMemoryTableIndexDefinition definition;

    private final HashTypeCache tableIndex;

    private final String info;

    /**
     * A null table is accepted and yields the info text "No table".
     */
    protected AbstractTableIndex(final InMemoryTableIndexDefinition definition, final HashTypeCache globalRecordIndex, final AdaptationTable currentTable) {
	super();

	this.definition = definition;
	this.tableIndex = globalRecordIndex;
	if (currentTable == null) {
	    this.info = "No table";
	} else {
	    this.info = "Index in table " + currentTable.getContainerAdaptation().getHome() + " / "
		    + currentTable.getContainerAdaptation().getAdaptationName() + " / "
		    + currentTable.toPublicReference();
	}

    }

    public String getInfo() {
	return this.info;
    }

    public InMemoryTableIndexDefinition getDefinition() {
	return this.definition;
    }

    /**
     * Formats the PrimaryKey first, so it reaches the same cache entry as the String overload when
     * given the formatted key.
     */
    @Override
    public RecordIndex getMemoryIndex(final PrimaryKey primaryKey) {
	return this.tableIndex.get(primaryKey.format());
    }

    public RecordIndex getMemoryIndex(final String primaryKey) {
	return this.tableIndex.get(primaryKey);
    }

    public abstract void remove(RemoveContext context, RecordIndex record);

    public abstract void clean();

}
