/*
 * Keeps a found record together with its Score and RecordHighlights so the three travel as one
 * unit. All references are final, stored without null checks and returned exactly as passed in.
 */
package com.valbenia.addon.tese.search;

import com.onwbp.adaptation.RecordHighlights;
import com.onwbp.adaptation.Score;
import com.valbenia.addon.tese.model.SearchedRecord;

public final class RecordSearchResultForPaging {

	private final SearchedRecord foundRecord;
	private final Score score;
	private final RecordHighlights recordHighlights;

	public RecordSearchResultForPaging(SearchedRecord foundRecord, Score score, RecordHighlights recordHighlights) {
		super();
		this.foundRecord = foundRecord;
		this.score = score;
		this.recordHighlights = recordHighlights;
	}

	/**
	 * @return the foundRecord
	 */
	public SearchedRecord getFoundRecord() {
		return foundRecord;
	}

	/**
	 * @return the score
	 */
	public Score getScore() {
		return score;
	}

	/**
	 * @return the recordHighlights
	 */
	public RecordHighlights getRecordHighlights() {
		return recordHighlights;
	}
}
