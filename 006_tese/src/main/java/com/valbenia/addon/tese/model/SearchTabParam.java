/*
 * Extends SearchParam with the tab being searched and that tab's filter; both stay null until set.
 */
package com.valbenia.addon.tese.model;

public final class SearchTabParam extends SearchParam {

	private SearchTabFilter searchTabFilter;
		
	private TabData tabData;

	public TabData getTabData() {
		return this.tabData;
	}

	public void setTabData(final TabData tabData) {
		this.tabData = tabData;
	}

	public SearchTabFilter getSearchTabFilter() {
		return this.searchTabFilter;
	}

	public void setSearchTabFilter(final SearchTabFilter searchTabFilter) {
		this.searchTabFilter = searchTabFilter;
	}
	
	
}
