/*
 * Pairs a score with the text fragment that best matched the query in a mutable holder; this
 * fragment is held apart from the score's own bestFragment field.
 */
package com.valbenia.addon.tese.core;

public final class TextSearchResult {
	private TeseScore score;
	private String bestFragmentForQuery;

	public TextSearchResult(TeseScore score, String bestFragmentForQuery) {
		super();
		this.score = score;
		this.bestFragmentForQuery = bestFragmentForQuery;
	}

	public TeseScore getScore() {
		return score;
	}

	public void setScore(TeseScore score) {
		this.score = score;
	}

	public String getBestFragmentForQuery() {
		return bestFragmentForQuery;
	}

	public void setBestFragmentForQuery(String bestFragmentForQuery) {
		this.bestFragmentForQuery = bestFragmentForQuery;
	}

}
