/*
 * Holds the results shown on one search tab together with its filter, tab data, page and total
 * record count. equals and hashCode use only tabData, so two results for the same tab are equal
 * whatever their contents. compareTo sorts by total record count descending, then by tab key
 * descending.
 */
package com.valbenia.addon.tese.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SearchTabResult implements Comparable<SearchTabResult> {

	private SearchTabFilter searchTabFilter = new SearchTabFilter();
	
	private List<SearchResult> searchResults = new ArrayList<SearchResult>();
	
	private TabData tabData;

	private int page;
	
	private int totalRecord;

	public SearchTabFilter getSearchTabFilter() {
		return this.searchTabFilter;
	}

	public void setSearchTabFilter(final SearchTabFilter searchTabFilter) {
		this.searchTabFilter = searchTabFilter;
	}

	public List<SearchResult> getSearchResults() {
		return this.searchResults;
	}

	public void setSearchResults(final List<SearchResult> searchResults) {
		this.searchResults = searchResults;
	}

	/**
	 * Counts only the results held in the list, which can differ from totalRecord; a null list
	 * counts as 0.
	 */
	public int getTotalResult() {
		return this.searchResults == null ? 0 : this.searchResults.size();
	}

	public TabData getTabData() {
		return this.tabData;
	}

	public void setTabData(final TabData tabData) {
		this.tabData = tabData;
	}

	public int getPage() {
		return this.page;
	}

	public void setPage(final int page) {
		this.page = page;
	}

	public int getTotalRecord() {
		return this.totalRecord;
	}

	public void setTotalRecord(final int totalRecord) {
		this.totalRecord = totalRecord;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == null)
			return false;
		if (SearchTabResult.class.isInstance(obj)) {
			final SearchTabResult bean = (SearchTabResult) obj;
			return Objects.equals(this.tabData, bean.tabData);
		}
		return false;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only tabData is mixed in, so results that are equal always share a hash.
		result = 31 * result
				+ (this.tabData == null ? 0 : this.tabData.hashCode());
		return result;
	}

	@Override
	public int compareTo(final SearchTabResult other) {
		// A null other puts this result after it.
		if (other == null) {
			return 1;
		}
		int result = 0;
		// Arguments are swapped so larger totals sort first: with this at 10 and other at 3,
		// Integer 3 compared to 10 gives -1, placing this first.
		result = Integer.valueOf(other.getTotalRecord()).compareTo(
				Integer.valueOf(this.getTotalRecord()));
		if (result != 0) {
			return result;
		}
		// Ties are broken on the tab keys, also reversed; both results need non-null tabData with
		// non-null keys here.
		result = other.getTabData().getKey()
				.compareTo(this.getTabData().getKey());
		if (result != 0) {
			return result;
		}
		return 0;
	}
	
}
