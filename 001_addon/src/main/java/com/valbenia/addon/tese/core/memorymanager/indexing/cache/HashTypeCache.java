/*
 * Contract for a string-keyed store of RecordIndex objects. InMemoryHashCache implements it,
 * keying add and remove by the record's formatted primary key and letting the boolean result
 * report whether an entry was absent or present.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.cache;

import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.AddContext;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.RemoveContext;

import java.util.Map;
import java.util.Set;

public interface HashTypeCache {

	public int size();
	
	public boolean add(AddContext context, RecordIndex recordIndex);
	
	public boolean remove(RemoveContext context, RecordIndex recordIndex);
	
	public RecordIndex get(String uid);
	/**
	 * Unlike add, put takes the key from the caller.
	 */
	public void put(String key, RecordIndex recordIndex);
	
	public void clear();
	
	public Set<Map.Entry<String, RecordIndex>> entrySet();
}
