/*
 * Pairs a table with its record results. getResults hands back the stored list itself, not a copy,
 * so callers can append records to it in place.
 */
package com.valbenia.addon.tese.search;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.RecordSearchResult;
import com.valbenia.addon.tese.TableSearchResult;

import java.util.List;

public final class TableSearchResultImpl implements TableSearchResult {

	private AdaptationTable table;
	private List<RecordSearchResult> result;

	public TableSearchResultImpl(AdaptationTable table, List<RecordSearchResult> result) {
		this.table = table;
		this.result = result;
	}

	public AdaptationTable getTable() {
		return table;
	}

	@Override
	public List<RecordSearchResult> getResults() {
		return result;
	}

}
