/*
 * Keeps the full list of search results together with the page size, current page number, total
 * count and tab filter, all set from outside.
 */
package com.valbenia.addon.tese.model;

import java.util.List;

public final class SearchTabResultStorage {

	private int noOfResultsPerPage;

	private int currentPageNumber;

	/**
	 * Set on its own, so nothing keeps it in step with totalSearchResults.
	 */
	private int totalResult;

	private List<SearchResult> totalSearchResults;

	private SearchTabFilter searchTabFilter;

	public List<SearchResult> getTotalSearchResults() {
		return this.totalSearchResults;
	}

	public void setTotalSearchResults(
		final List<SearchResult> totalSearchResults) {
		this.totalSearchResults = totalSearchResults;
	}

	public int getNoOfResultsPerPage() {
		return this.noOfResultsPerPage;
	}

	public void setNoOfResultsPerPage(final int noOfResultsPerPage) {
		this.noOfResultsPerPage = noOfResultsPerPage;
	}

	public int getCurrentPageNumber() {
		return this.currentPageNumber;
	}

	public void setCurrentPageNumber(final int currentPageNumber) {
		this.currentPageNumber = currentPageNumber;
	}

	public SearchTabFilter getSearchTabFilter() {
		return this.searchTabFilter;
	}

	public void setSearchTabFilter(final SearchTabFilter searchTabFilter) {
		this.searchTabFilter = searchTabFilter;
	}

	public int getTotalResult() {
		return this.totalResult;
	}

	public void setTotalResult(final int totalResult) {
		this.totalResult = totalResult;
	}
	
	/**
	 * Reads none of the stored state and returns a new, empty SearchTabResult on each call.
	 */
	public final SearchTabResult getResultForNextPage() {
		return new SearchTabResult();
	}
	
}
