/*
 * Builds an ordered set of sort keys, each a path with an ascending flag, and turns it into a
 * RequestSortCriteria for a request. The insertion-ordered map keeps the order in which paths were
 * first added, so that order sets sort priority.
 */
package com.valbenia.addon.mtdh.paths;

import com.onwbp.adaptation.RequestSortCriteria;
import com.valbenia.schema.Path;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public final class SortingPath {

	/**
	 * LinkedHashMap keeps first-insertion order; putting an existing path again changes its flag
	 * but keeps its place in the order.
	 */
	private final Map<Path, Boolean> sortingPaths = new LinkedHashMap<>();

	public void putSortingPath(Path path, boolean isASC) {
		sortingPaths.put(path, isASC);
	}

	public void removeSortingPath(Path path) {
		sortingPaths.remove(path);
	}

	public void reset() {
		sortingPaths.clear();
	}

	/**
	 * Creates a new criteria object on each call, adding entries in map order; an empty map yields
	 * empty criteria.
	 */
	public RequestSortCriteria getMappingSorting() {
		final RequestSortCriteria sortCriteria = new RequestSortCriteria();
		final Iterator<Entry<Path, Boolean>> iterator = sortingPaths.entrySet().iterator();
		while (iterator.hasNext()) {
			final Entry<Path, Boolean> entry = iterator.next();
			sortCriteria.add(entry.getKey(), entry.getValue());
		}
		return sortCriteria;
	}

}
