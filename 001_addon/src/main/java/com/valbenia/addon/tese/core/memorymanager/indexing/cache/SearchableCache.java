package com.valbenia.addon.tese.core.memorymanager.indexing.cache;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.TeseScore;
import com.valbenia.addon.tese.core.exception.NoSuchMatchingException;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.AddContext;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.RemoveContext;
import com.valbenia.addon.tese.core.memorymanager.searching.IndexSearchContext;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Searchable cache to store record index and search similar record
 */
public interface SearchableCache {

	 /**
	   * Delete the record from the cache
	   * @param context containing necessary information
	   * @param recordToIndex to be deleted
	   */
    public void remove(final RemoveContext context, final RecordIndex recordToIndex);

    /**
	   * Adding the record to the cache
	   * @param context containing necessary information 
	   * @param recordToIndex to be added
	   */
   public void add(final AddContext context, final RecordIndex recordToIndex, final boolean checkExisting);
    
	/**
	   * 
	   * @param context containing necessary information
	   * @return primary keys of similar records to the one we are looking for, with their scores
	   * @throws NoSuchMatchingException when the search fails
	   */
	public Map<PrimaryKey, TeseScore> search(IndexSearchContext context) throws NoSuchMatchingException;
	
	
	/**
	 * The unit depends on the implementation: UnfilteredCache counts records, while
	 * ValueFilteredCache and NullValueFilteredCache count distinct filters. For the filtered
	 * caches, a record count has to come from iterating what getRecordIndex returns.
	 */
	public int size();
	
	/**
	 * Return list of iterator for all records.
	 * When given context's filter values are null, use all possible filters.
	 * 
	 */
	public List<Iterator<RecordIndex>> getRecordIndex(final IndexSearchContext context);
}
