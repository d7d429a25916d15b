/*
 * A mutable bean for one search request; keyword and template stay null and page stays 0 until
 * set, so callers decide what page 0 means.
 */
package com.valbenia.addon.tese.model;

/**
 * Search parameters sent by the search screen: the keyword, the search template and the page.
 */
public class SearchParam {

	private String keyword;

	private String searchTemplate;

	/**
	 * A primitive int defaulting to 0; this class neither checks nor bounds its value.
	 */
	private int page;

	public String getKeyword() {
		return this.keyword;
	}

	public void setKeyword(final String keyword) {
		this.keyword = keyword;
	}

	public String getSearchTemplate() {
		return this.searchTemplate;
	}

	public void setSearchTemplate(final String searchTemplate) {
		this.searchTemplate = searchTemplate;
	}

	public int getPage() {
		return this.page;
	}

	public void setPage(final int page) {
		this.page = page;
	}

}
