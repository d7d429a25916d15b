/*
 * Mutable holder of one tab's record count and current page, set at construction and changed
 * through the setters.
 */
package com.valbenia.addon.tese.search;

public final class TabInfo {
	//number of records
	private int numberOfRecords;
	//current page number
	private int currentPage;
	
	public TabInfo(int numberOfRecords,int currentPage){
		this.numberOfRecords=numberOfRecords;
		this.currentPage=currentPage ;
	}
	public int getNumberOfRecords() {
		return numberOfRecords;
	}
	public int getCurrentPage() {
		return currentPage;
	}
	public void setNumerOfRecord(int numberOfRecords) {
		this.numberOfRecords = numberOfRecords;
	}
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

}
