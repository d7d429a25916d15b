/*
 * Groups records by filter using two parallel lists: the cache at position i holds the records
 * added under the filter at position i. add appends a new UnfilteredCache the first time it sees
 * an equal filter, so each filter normally appears once. Every operation does nothing, or returns
 * an empty result, when the context carries no filter. size counts filters, not records.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.cache;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.TeseScore;
import com.valbenia.addon.tese.core.common.NullValueFilterbyOption;
import com.valbenia.addon.tese.core.exception.NoSuchMatchingException;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.AddContext;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.RemoveContext;
import com.valbenia.addon.tese.core.memorymanager.searching.Filter;
import com.valbenia.addon.tese.core.memorymanager.searching.IndexSearchContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class NullValueFilteredCache implements SearchableCache {

	private final List<Filter> filters = new ArrayList<>();
	private final List<UnfilteredCache> caches = new ArrayList<>();
	private final String policyCode;
	  
	public NullValueFilteredCache(String policyCode) {
		this.policyCode = policyCode;
	}
	
	@Override
	public void remove(final RemoveContext context, final RecordIndex recordIndex) {
		final Filter inputFilter = context.getFilter();
		if (inputFilter == null) {
			return;
		}
		// Every matching position is visited, not just the first.
		final int size = filters.size();
		for (int i=0;i<size;i++) {
			if (inputFilter.equals(this.filters.get(i))) {
				caches.get(i).remove(context, recordIndex);
			}
		}
	}

	@Override
	public void add(final AddContext context, final RecordIndex recordIndex, final boolean checkExisting) {
		final Filter inputFilter = context.getFilter();
		if (inputFilter == null) {
			return;
		}
		final int size = filters.size();
		boolean isContain = false;
		for (int i=0;i<size;i++) {
			if (filters.get(i).equals(inputFilter)) {
				caches.get(i).add(context, recordIndex, checkExisting);
				isContain = true;
			}
		}
		//Not found
		if (isContain == false) {
			filters.add(inputFilter);
			// UnfilteredCache ignores both constructor arguments, so the 1000 has no effect.
			final UnfilteredCache cache = new UnfilteredCache(this.policyCode, 1000);
			cache.add(context, recordIndex, checkExisting);
			caches.add(cache);
		}
	}

	@Override
	public Map<PrimaryKey, TeseScore> search(final IndexSearchContext context) throws NoSuchMatchingException {
		final Map<PrimaryKey, TeseScore> result = new HashMap<>();
		final Filter inputFilter = context.getFilter();
		if (inputFilter == null) {
			return result;
		}
		final int size = filters.size();
		for (int i=0;i<size;i++) {
			if (inputFilter.equals(this.filters.get(i))) {
				// Each result comes from UnfilteredCache.search, which returns an empty map. If
				// several caches matched, a later entry would overwrite an earlier one with the
				// same key.
				result.putAll(caches.get(i).search(context));
			}
		}
		return result;
	}
	
	@Override
	public int size() {
		return this.filters.size();
	}

	@Override
	public List<Iterator<RecordIndex>> getRecordIndex(IndexSearchContext context) {
		final List<Iterator<RecordIndex>> result = new ArrayList<>();
		final Filter inputFilter = context.getFilter();
		if (inputFilter == null) {
			return result;
		}
		final int size = filters.size();
		for (int i=0;i<size;i++) {
			// When the definition's null-value option is VALUESOURCE_NOT_NULL_TRUE, filters are
			// matched with Filter.isEquals instead of equals. The option does not depend on i, but
			// it is read again on every pass through the loop.
			if (NullValueFilterbyOption.VALUESOURCE_NOT_NULL_TRUE == context.getConfiguration().getIndexDefinition().getInMemoryTableIndexDefinition().getNullValueFilterByOption()) {
				if (inputFilter.isEquals(this.filters.get(i))) {
					// Each matching cache contributes one iterator over its live records.
					result.addAll(caches.get(i).getRecordIndex(context));
				}
			} else {
				if (inputFilter.equals(this.filters.get(i))) {
					result.addAll(caches.get(i).getRecordIndex(context));
				}
			}
			
		}
		return result;
	}

}
