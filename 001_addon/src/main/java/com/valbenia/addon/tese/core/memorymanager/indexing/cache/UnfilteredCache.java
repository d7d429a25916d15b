/*
 * Holds records in a single collection from CollectionFactory, with no grouping. add and remove go
 * straight to that collection, search always returns an empty map, and getRecordIndex hands back
 * one iterator over the stored records.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.cache;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.TeseScore;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.AddContext;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.RemoveContext;
import com.valbenia.addon.tese.core.memorymanager.searching.IndexSearchContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class UnfilteredCache implements SearchableCache {

	/**
	 * The collection is a SkipList or a LinkedList, depending on CollectionFactory. checkExisting
	 * is never consulted, so with the linked list the same record can be stored twice.
	 */
	private final Collection<RecordIndex> recordIndexes = CollectionFactory.getCollection();
	private List<Iterator<RecordIndex>> iterators;
	/**
	 * Both arguments are ignored.
	 */
	public UnfilteredCache(final String policyCode, int initialSize) { 
	}
	
	@Override
	public void remove(final RemoveContext context, final RecordIndex recordIndex) {
		// Matches by RecordIndex.equals, which compares formatted primary keys.
		recordIndexes.remove(recordIndex);
	}

	@Override
	public void add(final AddContext context, final RecordIndex recordIndex, final boolean checkExisting) {
		recordIndexes.add(recordIndex);
	}

	@Override
	public Map<PrimaryKey, TeseScore> search(final IndexSearchContext configuration) {
		return Collections.emptyMap();
	}

	@Override
	public int size() {
		return recordIndexes.size();
	}

	@Override
	public List<Iterator<RecordIndex>> getRecordIndex(final IndexSearchContext context) {
		// A new list is built on each call and stored in the field, replacing the previous one.
		this.iterators = new ArrayList<>();
		// The iterator walks the live collection, not a copy, so adding or removing during
		// iteration affects it; a LinkedList iterator then throws ConcurrentModificationException.
		this.iterators.add(this.recordIndexes.iterator());
		return this.iterators;
	}

}
