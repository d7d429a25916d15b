/*
 * A mutable bean with every reference field null and the result count zero until set. The
 * execution time is held three ways, as a Date, as separate date and time display strings, and as
 * a raw string. Nothing here keeps these in step, so whoever fills one must fill the others.
 */
package com.valbenia.addon.tese.model;

import java.util.Date;

/**
 * One entry of the search history: its id, keyword, number of results and execution time, the
 * latter both as a Date and as display texts.
 */
public final class SearchHistoryBean {

	/**
	 * The id is wrapped in an IdParam, so readers go through getIdParam().getId() and must handle
	 * a null wrapper.
	 */
	private IdParam idParam;

	private String keyword;

	private String date;

	private String time;

	private String rawDateTime;

	private Date dateTime;

	/**
	 * A primitive int, so it reads 0 rather than null until set.
	 */
	private int numberOfResult;

	public IdParam getIdParam() {
		return this.idParam;
	}

	public void setIdParam(final IdParam idParam) {
		this.idParam = idParam;
	}

	public String getKeyword() {
		return this.keyword;
	}

	public void setKeyword(final String keyword) {
		this.keyword = keyword;
	}

	public String getDate() {
		return this.date;
	}

	public void setDate(final String date) {
		this.date = date;
	}

	public String getTime() {
		return this.time;
	}

	public void setTime(final String time) {
		this.time = time;
	}

	public String getRawDateTime() {
		return this.rawDateTime;
	}

	public void setRawDateTime(final String rawDateTime) {
		this.rawDateTime = rawDateTime;
	}

	public Date getDateTime() {
		return this.dateTime;
	}

	public void setDateTime(final Date dateTime) {
		this.dateTime = dateTime;
	}

	public int getNumberOfResult() {
		return this.numberOfResult;
	}

	public void setNumberOfResult(final int numberOfResult) {
		this.numberOfResult = numberOfResult;
	}

}
