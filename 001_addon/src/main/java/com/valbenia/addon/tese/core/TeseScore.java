/*
 * Carries one record's search score, its matching components and the data that explains it. Every
 * BigDecimal setter except setTotalWeight rounds to two decimals, half up, through round. The
 * resolved score is also cached as a double, which TeseSearchResult uses for all its comparisons.
 * Per-node detailed scores exist only when the object is built with the int constructor. The
 * surrogate path, surrogate score and flag describe a fallback match and are cleared together by
 * resetSurrogateMetaData.
 */
package com.valbenia.addon.tese.core;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.schema.SchemaNode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

public final class TeseScore {
	private BigDecimal resolvedScore;
	/**
	 * Refreshed only when a non-null resolved score is set; setting null leaves the previous
	 * double (or 0.0) in place.
	 */
	private double resolvedScoreAsDouble;
	private BigDecimal scoreFirstMatching;
	private BigDecimal scoreSecondMatching;
	private boolean scoreOfSecondMatching;
	private boolean scoreOfSynonym;
	private BigDecimal totalWeight;
	/**
	 * Stays null unless the int constructor created it, so addDetailedScore on other instances
	 * throws a NullPointerException.
	 */
	private Map<SchemaNode, TeseScore> detailedScores;
	private boolean usedSurrogateFieldsMatching = false;
	private String surrogateFieldPath;
	private BigDecimal surrogateScore;
	private SchemaNode resolvedNode;
	private PrimaryKey primaryKey;
	private String bestFragment;

	public TeseScore() {
		this.scoreOfSecondMatching = false;
	}

	public TeseScore(BigDecimal resolvedScore) {
		super();
		this.resolvedScore = round(resolvedScore);
		if (this.resolvedScore != null) {
			this.resolvedScoreAsDouble = this.resolvedScore.doubleValue();
		}
		this.scoreOfSecondMatching = false;
	}

	public TeseScore(int size) {
		this.detailedScores = MapSetBuilder.get().getMap(size);
		this.scoreOfSecondMatching = false;
	}

	public BigDecimal getScoreFirstMatching() {
		return scoreFirstMatching;
	}

	public void setScoreFirstMatching(BigDecimal scoreFirstMatching) {
		this.scoreFirstMatching = round(scoreFirstMatching);
	}

	public BigDecimal getScoreSecondMatching() {
		return scoreSecondMatching;
	}

	public void setScoreSecondMatching(BigDecimal scoreSecondMatching) {
		this.scoreSecondMatching = round(scoreSecondMatching);
	}

	public BigDecimal getResolvedScore() {
		return resolvedScore;
	}

	public double getResolvedScoreAsDouble() {
		return resolvedScoreAsDouble;
	}

	public void setResolvedScore(BigDecimal resolvedScore) {
		this.resolvedScore = round(resolvedScore);
		if (this.resolvedScore != null) {
			this.resolvedScoreAsDouble = this.resolvedScore.doubleValue();
		}
	}

	public void addDetailedScore(SchemaNode node, TeseScore score) {
		this.detailedScores.put(node, score);
	}

	public Map<SchemaNode, TeseScore> getDetailedScores() {
		return detailedScores;
	}

	/**
	 * Example: 0.125 becomes 0.13 and 1.5 becomes 1.50; null passes through unchanged, so setters
	 * accept null.
	 */
	private BigDecimal round(BigDecimal number) {
		if (number == null) {
			return null;
		}
		return number.setScale(2, RoundingMode.HALF_UP);
	}

	public boolean isScoreOfSecondMatching() {
		return scoreOfSecondMatching;
	}

	public boolean isScoreOfSynonym() {
		return scoreOfSynonym;
	}

	public void setScoreOfSecondMatching(boolean scoreOfSecondMatching) {
		this.scoreOfSecondMatching = scoreOfSecondMatching;
	}

	public void setScoreOfSynonym(boolean scoreOfSynonym) {
		this.scoreOfSynonym = scoreOfSynonym;
	}

	/**
	 * Stored unrounded, unlike the other BigDecimal values.
	 */
	public void setTotalWeight(BigDecimal totalWeight) {
		this.totalWeight = totalWeight;
	}

	public BigDecimal getTotalWeight() {
		return totalWeight;
	}

	public boolean isUsedSurrogateFieldsMatching() {
		return usedSurrogateFieldsMatching;
	}

	public void setUsedSurrogateFieldsMatching(boolean usedSurrogateFieldsMatching) {
		this.usedSurrogateFieldsMatching = usedSurrogateFieldsMatching;
	}

	public String getSurrogateFieldPath() {
		return surrogateFieldPath;
	}

	public void setSurrogateFieldPath(String surrogateFieldPath) {
		this.surrogateFieldPath = surrogateFieldPath;
	}

	public BigDecimal getSurrogateScore() {
		return surrogateScore;
	}

	public void setSurrogateScore(BigDecimal surrogateScore) {
		this.surrogateScore = round(surrogateScore);
	}

	/**
	 * BigDecimal.compareTo ignores scale, so 0.5 and 0.50 compare equal. It throws a
	 * NullPointerException if either resolved score is null.
	 */
	public int compareTo(TeseScore score) {
		return this.resolvedScore.compareTo(score.getResolvedScore());
	}

	public void resetSurrogateMetaData() {
		this.surrogateFieldPath = null;
		this.surrogateScore = null;
		this.usedSurrogateFieldsMatching = false;
	}

	public void setResolveNode(SchemaNode resolveNode) {
		this.resolvedNode = resolveNode;

	}

	public SchemaNode getResolveNode() {
		return this.resolvedNode;
	}

	@Override
	public String toString() {
		// Prints the cached double, which is 0.0 if no resolved score was ever set.
		return String.valueOf(this.resolvedScoreAsDouble);
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(PrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getBestFragment() {
		return bestFragment;
	}

	public void setBestFragment(String bestFragment) {
		this.bestFragment = bestFragment;
	}
}
