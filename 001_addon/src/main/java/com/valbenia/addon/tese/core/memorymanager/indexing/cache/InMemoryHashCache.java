/*
 * Keeps RecordIndex objects in a string-keyed map obtained from MapSetBuilder and passes every
 * operation straight to that map.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.cache;

import com.valbenia.addon.tese.core.MapSetBuilder;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.AddContext;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.RemoveContext;

import java.util.Map;
import java.util.Set;

public final class InMemoryHashCache implements HashTypeCache {

	private Map<String, RecordIndex> data;
	
	public InMemoryHashCache() {
		// The no-argument constructor passes 1000 as the size argument to MapSetBuilder.
		this(1000);
	}
	
	public InMemoryHashCache(int i) {
		this.data = MapSetBuilder.get().getMap(i);
	}
	
	@Override
	public void put(final String key, final RecordIndex recordIndex) {
		// Stores the record under the caller's key, which need not be the formatted primary key
		// that add and remove use.
		this.data.put(key, recordIndex);
	}

	@Override
	public void clear() {
		this.data.clear();
	}

	@Override
	public Set<java.util.Map.Entry<String, RecordIndex>> entrySet() {
		return data.entrySet();
	}

	@Override
	public int size() {
		return data.size();
	}
	
	@Override
	public boolean add(AddContext context, RecordIndex recordIndex) {
		// Returns true only when the key had no entry. A second record with the same formatted key
		// replaces the first, and the call returns false. The context is not used.
		return this.data.put(recordIndex.getPrimaryKeyAsString(), recordIndex) == null;
	}

	@Override
	public boolean remove(RemoveContext context, RecordIndex recordIndex) {
		final RecordIndex remove = this.data.remove(recordIndex.getPrimaryKeyAsString());
		// True only when a record with the same formatted key was present and has been removed.
		return remove!= null;
	}

	@Override
	public RecordIndex get(String uid) {
		return this.data.get(uid);
	}

}
