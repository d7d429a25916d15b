/*
 * Collects scored records by primary key, in insertion order. put keeps only the higher score for
 * each key. The bounded put caps the result at a record count, tracking the lowest-scoring key in
 * minScore and minPrimaryKey so it can be evicted. sort copies the entries into a new result
 * ordered by decreasing resolved score. iterator and getEntries expose the entries in the map's
 * order.
 */
package com.valbenia.addon.tese.core;

import com.onwbp.adaptation.PrimaryKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TeseSearchResult {

	/**
	 * A LinkedHashMap, so the order established by sort survives when the entries are read back.
	 */
	private final Map<PrimaryKey, TeseScore> scoresBykeys = new LinkedHashMap<PrimaryKey, TeseScore>();
	private static final ValueComparator COMPARATOR = new ValueComparator();
	/**
	 * Kept up to date only by the bounded put; the plain put and replace leave it unchanged.
	 */
	private double minScore = 0;
	private PrimaryKey minPrimaryKey = null;

	private SearchContextForTable searchContextTable;

	public SearchContextForTable getSearchContextTable() {
		return searchContextTable;
	}

	public void setSearchContextTable(SearchContextForTable searchContextTable) {
		this.searchContextTable = searchContextTable;
	}

	public void addAll(Map<PrimaryKey, TeseScore> scoresBykeys) {
		this.scoresBykeys.putAll(scoresBykeys);
	}

	public boolean isEmpty() {
		return scoresBykeys.isEmpty();
	}

	public List<Map.Entry<PrimaryKey, TeseScore>> getEntries() {
		return new ArrayList<Map.Entry<PrimaryKey, TeseScore>>(scoresBykeys.entrySet());
	}

	/**
	 * Collections.sort is stable, so tied scores keep their input order. The copy starts with
	 * minScore 0 and no tracked minimum key.
	 */
	public TeseSearchResult sort() {
		TeseSearchResult sorted = new TeseSearchResult();
		List<Map.Entry<PrimaryKey, TeseScore>> list = new LinkedList<Map.Entry<PrimaryKey, TeseScore>>(scoresBykeys.entrySet());
		Collections.sort(list, COMPARATOR);
		for (Map.Entry<PrimaryKey, TeseScore> entry : list) {
			sorted.put(entry.getKey(), entry.getValue());
		}
		return sorted;
	}

	public void put(PrimaryKey key, TeseScore score) {
		TeseScore currentScore = scoresBykeys.get(key);
		// A new score wins only if strictly higher. Example: with 0.5 stored, 0.4 or 0.5 is
		// ignored and 0.7 replaces it, keeping the key's original position.
		if (currentScore == null || currentScore.getResolvedScoreAsDouble() < score.getResolvedScoreAsDouble()) {
			scoresBykeys.put(key, score);
		}
	}

	public int size() {
		return scoresBykeys.size();
	}

	/**
	 * Returns the live key view, not a copy.
	 */
	public Set<PrimaryKey> getPKList() {
		return this.scoresBykeys.keySet();
	}

	public boolean hasScore(PrimaryKey key) {
		if (isEmpty() || key == null) {
			return false;
		}
		return scoresBykeys.containsKey(key);
	}

	public TeseScore getScore(PrimaryKey key) {
		if (key == null) {
			throw new IllegalArgumentException("Input data is null or empty");
		}
		return scoresBykeys.get(key);
	}

	public TeseSearchResultIterator iterator() {
		return new TeseSearchResultIterator(scoresBykeys.entrySet().iterator());
	}

	/**
	 * Overwrites unconditionally, even with a lower score, but only for keys already present.
	 */
	public void replace(PrimaryKey key, TeseScore score) {
		if (scoresBykeys.containsKey(key)) {
			scoresBykeys.put(key, score);
		}
	}

	/**
	 * A value of -1 means unlimited. Example with 2: A 0.5 and B 0.3 go in, and B becomes the
	 * minimum. C 0.4 beats 0.3, so B is removed, C is added, and the rescan makes C (0.4) the
	 * minimum.
	 */
	public void put(int numberOfRecord, PrimaryKey key, TeseScore score) {
		if (numberOfRecord == -1) {
			put(key, score);
		} else if (this.size() < numberOfRecord) {
			putKeepMinScore(key, score, false);
		} else // suppress the record having the min score
			if (this.getMinScore() < score.getResolvedScoreAsDouble()) {
				putKeepMinScore(key, score, true);
			}
	}

	private void putKeepMinScore(PrimaryKey pk, TeseScore score, boolean removeMinScore) {
		if (minPrimaryKey == null) {
			minScore = score.getResolvedScoreAsDouble();
			minPrimaryKey = pk;
			put(pk, score);
			return;
		}
		if (!removeMinScore) {
			// With ">=", the latest of several equal lowest scores becomes the tracked minimum.
			if (minScore >= score.getResolvedScoreAsDouble()) {
				minScore = score.getResolvedScoreAsDouble();
				minPrimaryKey = pk;
			}
			put(pk, score);
			return;
		} else {
			scoresBykeys.remove(minPrimaryKey);
			put(pk, score);
			// -1 marks "nothing seen yet". "<=" makes the last entry in map order win among ties.
			double newMinScore = -1;
			PrimaryKey newMinPkey = null;
			for (Map.Entry<PrimaryKey, TeseScore> entry : scoresBykeys.entrySet()) {
				if (newMinScore == -1) {
					newMinScore = entry.getValue().getResolvedScoreAsDouble();
					newMinPkey = entry.getKey();
					continue;
				}
				if (entry.getValue().getResolvedScoreAsDouble() <= newMinScore) {
					newMinPkey = entry.getKey();
					newMinScore = entry.getValue().getResolvedScoreAsDouble();
				}
			}
			minPrimaryKey = newMinPkey;
			minScore = newMinScore;

		}
	}

	public double getMinScore() {
		return minScore;
	}
	

	//sort per decreasing score
	private static final class ValueComparator implements Comparator<Map.Entry<PrimaryKey, TeseScore>> {
		@Override
		public int compare(Map.Entry<PrimaryKey, TeseScore> o1, Map.Entry<PrimaryKey, TeseScore> o2) {
			// Reversed operands give decreasing order; a null resolved score throws a
			// NullPointerException.
			return o2.getValue().getResolvedScore().compareTo(o1.getValue().getResolvedScore());
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		for (Map.Entry<PrimaryKey, TeseScore> entry : this.scoresBykeys.entrySet()) {
			PrimaryKey key = entry.getKey();
			TeseScore score = entry.getValue();
			sb.append(key.format()).append("=").append(score.getResolvedScoreAsDouble()).append(",");
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Changes the eviction threshold without changing minPrimaryKey.
	 */
	public void setMinScore(double minScore) {
		this.minScore = minScore;
	}

}
