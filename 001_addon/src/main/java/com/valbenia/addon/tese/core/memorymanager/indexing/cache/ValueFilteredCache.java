/*
 * Routes each record to an UnfilteredCache chosen by the filter in the operation's context, and
 * creates that cache the first time add sees the filter. Removes and searches under a filter that
 * was never added do nothing or return empty. getRecordIndex first normalizes the filter; when the
 * result is the empty filter, it returns iterators over every cache.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.cache;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.MapSetBuilder;
import com.valbenia.addon.tese.core.TeseScore;
import com.valbenia.addon.tese.core.exception.NoSuchMatchingException;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.AddContext;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.RemoveContext;
import com.valbenia.addon.tese.core.memorymanager.searching.Filter;
import com.valbenia.addon.tese.core.memorymanager.searching.IndexSearchContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Cache transparent wrapper to store records with filters. An unfiltered cache
 * is allocated each time a new filter is seen.
 *
 */
public final class ValueFilteredCache implements SearchableCache {

	/**
	 * Holds one cache per distinct filter; size reports the number of entries in this map.
	 */
	private final Map<Filter, UnfilteredCache> indexes = MapSetBuilder.get().getMap();
	
	private final String policyCode;
	  
	public ValueFilteredCache(String policyCode) {
		this.policyCode = policyCode;
	}
	
	@Override
	public void remove(final RemoveContext context, final RecordIndex recordIndex) {
		final UnfilteredCache unfilteredIndexCache = indexes.get(context.getFilter());
		// With no cache for this filter, nothing was ever added under it, so there is nothing to
		// remove.
		if (unfilteredIndexCache == null) {
			return;
		}
		unfilteredIndexCache.remove(context, recordIndex);
	}

	@Override
	public void add(final AddContext context, final RecordIndex recordIndex, final boolean checkExisting) {
		// Records that arrive without a filter are not stored.
		if (context.getFilter() == null) {
			return;
		}
		UnfilteredCache unfilteredIndexCache = indexes.get(context.getFilter());
		if (unfilteredIndexCache == null) {
			// UnfilteredCache ignores the size argument 5.
			unfilteredIndexCache = new UnfilteredCache(this.policyCode, 5);
			indexes.put(context.getFilter(), unfilteredIndexCache);
		}
		unfilteredIndexCache.add(context, recordIndex, checkExisting);
	}

	
	@Override
	public Map<PrimaryKey, TeseScore> search(final IndexSearchContext context) throws NoSuchMatchingException {
		final UnfilteredCache unfilteredIndexCache = indexes.get(context.getFilter());
		if (unfilteredIndexCache == null) {
			return Collections.emptyMap();
		}
		// Delegates to UnfilteredCache.search, which returns an empty map.
		return unfilteredIndexCache.search(context);
	}
	
	@Override
	public int size() {
		return this.indexes.size();
	}

	@Override
	public List<Iterator<RecordIndex>> getRecordIndex(IndexSearchContext context) {
		// Normalizes the context filter with Filter.convertNullValue. When the result equals
		// EMPTY_FILTER, every cache is returned, following the interface rule that null filter
		// values mean all filters.
		final Filter filter = Filter.convertNullValue(context.getFilter());
		if (!filter.equals(Filter.EMPTY_FILTER)) {
			final UnfilteredCache unfilteredIndexCache = indexes.get(filter);
			if (unfilteredIndexCache == null) {
				// A filter that was never seen yields an immutable empty list.
				return Collections.emptyList();
			}
			return unfilteredIndexCache.getRecordIndex(context);
		} else {
			// The list is sized to the number of filters, because each UnfilteredCache contributes
			// exactly one iterator.
			final List<Iterator<RecordIndex>> result = new ArrayList<>(indexes.entrySet().size());
			for (final Map.Entry<Filter, UnfilteredCache> cache : this.indexes.entrySet()) {
				result.addAll(cache.getValue().getRecordIndex(context));
			}
			return result;
		}
	}

}
