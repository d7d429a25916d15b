package com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Exact equals used for indexing/searching.
 *
 */
public final class ExactSimilaritiesManager {

	/**
	 * Return a List containing the uppercase input strings.
	 * @param rawValues - the input strings
	 * @return the uppercase strings
	 */
	public List<String> createExactToken(final Collection<String> rawValues) {
		// toUpperCase() without a locale uses the default locale, so tokens can differ between
		// hosts; a null element throws NullPointerException.
		List<String> exactTokens = new ArrayList<String>();
		for (String rawValue : rawValues) {
			exactTokens.add(rawValue.toUpperCase());
		}
		return exactTokens;
	}

}
