/*
 * Holds a list of search history beans and a separately set total count.
 */
package com.valbenia.addon.tese.model;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryResult {

	private List<SearchHistoryBean> searchHistories = new ArrayList<SearchHistoryBean>();
	
	/**
	 * Starts at 0 and is never derived from searchHistories, so it can differ from the list size.
	 */
	private int totalResults = 0;

	public List<SearchHistoryBean> getSearchHistories() {
		return this.searchHistories;
	}

	public void setSearchHistories(final List<SearchHistoryBean> searchHistories) {
		this.searchHistories = searchHistories;
	}

	public int getTotalResults() {
		return this.totalResults;
	}

	public void setTotalResults(final int totalResults) {
		this.totalResults = totalResults;
	}
	
}
