/*
 * Carries one search hit: the record, its score, the dataspace, dataset and table it came from,
 * the field data shown for it and a preview URL. Every field starts null and is filled only
 * through its setter.
 */
package com.valbenia.addon.tese.model;

import java.math.BigDecimal;
import java.util.List;

public final class SearchResult {

	private DataObject record;
	
	/**
	 * BigDecimal keeps the score as an exact decimal value.
	 */
	private BigDecimal score;
	
	private DataObject dataspace;
	
	private DataObject dataset;
	
	private DataObject table;
	
	/**
	 * Null until set, not an empty list, so readers must handle null.
	 */
	private List<FieldData> fields;
	
	private String previewUrl;

	public DataObject getRecord() {
		return this.record;
	}

	public void setRecord(final DataObject record) {
		this.record = record;
	}

	public BigDecimal getScore() {
		return this.score;
	}

	public void setScore(final BigDecimal score) {
		this.score = score;
	}

	public DataObject getDataspace() {
		return this.dataspace;
	}

	public void setDataspace(final DataObject dataspace) {
		this.dataspace = dataspace;
	}

	public DataObject getDataset() {
		return this.dataset;
	}

	public void setDataset(final DataObject dataset) {
		this.dataset = dataset;
	}

	public DataObject getTable() {
		return this.table;
	}

	public void setTable(final DataObject table) {
		this.table = table;
	}

	public List<FieldData> getFields() {
		return this.fields;
	}

	public void setFields(final List<FieldData> fields) {
		this.fields = fields;
	}

	public String getPreviewUrl() {
		return this.previewUrl;
	}

	public void setPreviewUrl(final String previewUrl) {
		this.previewUrl = previewUrl;
	}
	
}
