package com.valbenia.addon.tese.search;

import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * One page of search results together with the total match count and the searched fields.
 * searchResults starts as an empty list, while searchFields stays null until set.
 */
public final class TeseSearchResultForPaging {
	
	private int page;
	private int totalMatchRecord;
	private List<RecordSearchResultForPaging> searchResults = new ArrayList<RecordSearchResultForPaging>();
	private Set<SchemaNode> searchFields;	
	
	/**
	 * @return the page
	 */
	public int getPage() {
		return this.page;
	}
	/**
	 * @param page the page to set
	 */
	public void setPage(int page) {
		this.page = page;
	}
	/**
	 * @return the searchResults
	 */
	public List<RecordSearchResultForPaging> getSearchResults() {
		return this.searchResults;
	}
	/**
	 * @param searchResults the searchResults to set
	 */
	public void setSearchResults(List<RecordSearchResultForPaging> searchResults) {
		this.searchResults = searchResults;
	}
	/**
	 * @return the totalMatchRecord
	 */
	public int getTotalMatchRecord() {
		return this.totalMatchRecord;
	}
	/**
	 * @param totalMatchRecord the totalMatchRecord to set
	 */
	public void setTotalMatchRecord(int totalMatchRecord) {
		this.totalMatchRecord = totalMatchRecord;
	}
	
	/**
	 * @return the searchFields
	 */
	public Set<SchemaNode> getSearchFields() {
		return this.searchFields;
	}
	/**
	 * @param searchFields the searchFields to set
	 */
	public void setSearchFields(Set<SchemaNode> searchFields) {
		this.searchFields = searchFields;
	}

	/**
	 * @return whether no record matched
	 */
	public boolean isEmpty() {
		return this.getTotalMatchRecord()==0;
	}
}
