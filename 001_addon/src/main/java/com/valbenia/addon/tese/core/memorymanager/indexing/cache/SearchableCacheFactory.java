/*
 * Chooses the SearchableCache implementation for an in-memory table index definition.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.cache;

import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;

public final class SearchableCacheFactory {

	public static SearchableCache buildCache(final InMemoryTableIndexDefinition definition) {
		
		// The unfiltered test comes first, so the null-value option is consulted only for filtered
		// definitions. Any other filtered definition gets a ValueFilteredCache.
		if(definition.isUnfiltered()) {
			return new UnfilteredCache(definition.getPolicyCode(), 100);
		}else if (definition.getNullValueFilterByOption().isValueSourceNotNullTrue()) {
			return new NullValueFilteredCache(definition.getPolicyCode());
		} else {
			return new ValueFilteredCache(definition.getPolicyCode());
		}
	}
}
