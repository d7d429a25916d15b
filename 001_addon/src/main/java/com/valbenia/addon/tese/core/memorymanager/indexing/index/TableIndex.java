/*
 * Contract for an in-memory table index: add, update and remove a RecordIndex, search with a
 * context into a map from primary key to score, and fetch the cached RecordIndex for a key.
 * PartitionTableIndex throws from add, update and remove(RecordIndex).
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.index;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.TeseScore;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.AddContext;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.UpdateContext;
import com.valbenia.addon.tese.core.memorymanager.searching.IndexSearchContext;

import java.util.Map;

public interface TableIndex {

	/**
	 * Remove the record from the index !
	 *
	 * @param recordIndex record to remove
	 */
	void remove(RecordIndex recordIndex);

	void update(UpdateContext context, RecordIndex record, boolean b);

	void add(AddContext context, RecordIndex record, boolean checkExisting);

	Map<PrimaryKey, TeseScore> search(IndexSearchContext teseQueryProgrammatic);

	/**
	 * AbstractTableIndex answers this from its shared cache, using the key's formatted string.
	 */
	RecordIndex getMemoryIndex(PrimaryKey primaryKey);
}
