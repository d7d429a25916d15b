package com.valbenia.addon.dex.result;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List of results objects associated to the table mappings in a Data Exchange
 * process.
 */
public final class ResultList {

	/**
	 * Keeps insertion order, so get(i) returns the i-th added result; null and duplicate results
	 * are accepted.
	 */
	private final List<Result> dataResults = new ArrayList<Result>();

	public void add(final Result dataResult) {
		dataResults.add(dataResult);
	}

	/**
	 * Throws IndexOutOfBoundsException when index is negative or not below getSize().
	 */
	public Result get(final int index) {
		return dataResults.get(index);
	}

	public int getSize() {
		return dataResults.size();
	}

	public Iterator<Result> getDataResults() {
		return dataResults.iterator();
	}

	public boolean isEmpty() {
		return dataResults.isEmpty();
	}
}
