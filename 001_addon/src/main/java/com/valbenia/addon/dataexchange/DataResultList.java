package com.valbenia.addon.dataexchange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DataResultList class
 * that encapsulates the list of import results.
 * 
 */
public final class DataResultList
{
    /** The list of persisted data.*/
    private final List<DataResult> dataResults = new ArrayList<DataResult>();

    /**
     * Puts the persisted data into the list.
     * 
     * @param dataResult the data result
     */
    protected void put(final DataResult dataResult) {
		// Appends in call order. Duplicate and null entries are kept as given.
		this.dataResults.add(dataResult);
	}

    /**
     * Gets the size of persisted data.
     * 
     * @return the size of persisted data
     */
    public int getSize() {
        return this.dataResults.size();
    }

	/**
     * Gets the iterator for persisted data.
     * 
     * @return the iterator for persisted data
     */
	public Iterator<DataResult> getDataResults() {
		// The iterator is fail-fast: a put while iterating makes the next step throw
		// ConcurrentModificationException.
		return this.dataResults.iterator();
	}
	
    /**
     * Checks if the list is empty.
     * 
     * @return true if empty
     */
	public boolean isEmpty() {
		return this.dataResults.isEmpty();
	}
}
