/*
 * Steps through a result's entries with a separate advance-then-read protocol. moveToNext must run
 * before getPrimaryKey or getScore, which read the stored entry and throw a NullPointerException
 * before the first move. The iterator is backed by the live map, so changing the result while
 * iterating makes the next move fail.
 */
package com.valbenia.addon.tese.core;

import com.onwbp.adaptation.PrimaryKey;

import java.util.Iterator;
import java.util.Map;

public class TeseSearchResultIterator {

	private final Iterator<Map.Entry<PrimaryKey, TeseScore>> iterator;
	private Map.Entry<PrimaryKey, TeseScore> current;

	protected TeseSearchResultIterator(Iterator<Map.Entry<PrimaryKey, TeseScore>> iterator) {
		this.iterator = iterator;
	}

	public boolean hasNext() {
		return this.iterator.hasNext();
	}

	public void moveToNext() {
		this.current = this.iterator.next();
	}

	public PrimaryKey getPrimaryKey() {
		return this.current.getKey();
	}

	public TeseScore getScore() {
		return this.current.getValue();
	}

}
