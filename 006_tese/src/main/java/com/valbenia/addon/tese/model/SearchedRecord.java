/*
 * Describes a record found by a search: its table, primary key, label, description and score are
 * fixed at construction, while the values of searched fields are added afterward, keyed by schema
 * node.
 */
package com.valbenia.addon.tese.model;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Score;
import com.valbenia.schema.SchemaNode;

import java.util.HashMap;
import java.util.Map;

public final class SearchedRecord {

	private final AdaptationTable table;

	private final PrimaryKey primaryKey;

	private final String label;

	private final String description;

	private final Score score;

	/**
	 * Putting a second value for the same field replaces the first; a field never added returns
	 * null from getFieldValue.
	 */
	private Map<SchemaNode, Object> searchedFieldValues = new HashMap<SchemaNode, Object>();

	public SearchedRecord(final AdaptationTable table,
			final PrimaryKey primaryKey, final String label,
			final String description, final Score score) {
		this.table = table;
		this.primaryKey = primaryKey;
		this.label = label;
		this.description = description;
		this.score = score;
	}

	public AdaptationTable getTable() {
		return this.table;
	}

	public PrimaryKey getPrimaryKey() {
		return this.primaryKey;
	}

	public String getLabel() {
		return this.label;
	}

	public String getDescription() {
		return this.description;
	}

	public Score getScore() {
		return this.score;
	}

	public void addNewFieldValue(final SchemaNode field, final Object value) {
		this.searchedFieldValues.put(field, value);
	}

	public Object getFieldValue(final SchemaNode field) {
		return this.searchedFieldValues.get(field);
	}

	/**
	 * Returns the map itself, so changes made by callers change this record.
	 */
	public Map<SchemaNode, Object> getSearchedFieldValues() {
		return searchedFieldValues;
	}
}
