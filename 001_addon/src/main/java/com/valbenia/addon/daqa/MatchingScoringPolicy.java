/*
 * Scores candidate records for matching and turns per-field scores into the final ranked result
 * list. Per-field raw scores are normalized against a baseline in addLocalScore, or against a
 * comparator threshold for number and date comparators. getGlobalScore or
 * synthesisResultInCaseHasSpecialField then combine them into weighted averages, and
 * getResultByMaxNumberOfResult filters and caps the list. A resolved score of 101.0 marks a field
 * that is left out of every weighted average. setIndexSearchContext must run before scoring, since
 * it fills the shared context, field count and minimum total that breakSearch, getTeseScore and
 * the result methods read.
 */
package com.valbenia.addon.daqa;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.SearchComparator;
import com.valbenia.addon.tese.SearchSpecificDataTypeDistanceObject;
import com.valbenia.addon.tese.core.MapSetBuilder;
import com.valbenia.addon.tese.core.TeseConfiguration;
import com.valbenia.addon.tese.core.TeseEngineProvider;
import com.valbenia.addon.tese.core.TeseInMemoryCacheConfig;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.TeseScore;
import com.valbenia.addon.tese.core.TeseSearchResult;
import com.valbenia.addon.tese.core.TeseSearchResultIterator;
import com.valbenia.addon.tese.core.algorithm.TeseExactDistance;
import com.valbenia.addon.tese.core.common.NullValueMatchingOption;
import com.valbenia.addon.tese.core.common.TeseForeignKey;
import com.valbenia.addon.tese.core.memorymanager.BaseScore;
import com.valbenia.addon.tese.core.memorymanager.MemoryIndexHandler;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;
import com.valbenia.addon.tese.core.memorymanager.ValueAccessor;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.FKTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.handler.TableIndexHandler;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.TableIndex;
import com.valbenia.addon.tese.core.memorymanager.searching.IndexSearchContext;
import com.valbenia.addon.tese.core.memorymanager.searching.ScoringPolicy;
import com.valbenia.addon.tese.core.surrogate.SurrogateField;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MatchingScoringPolicy extends ScoringPolicy {
	/**
	 * Sum over the original queries of minScoreFirstSearch times each query weight. breakSearch
	 * compares it with the weighted total reached so far. setIndexSearchContext overwrites it, so
	 * setTotalMinScore only takes effect if called after that.
	 */
	private double totalMinScore;
	/**
	 * Count of original queries, read by breakSearch as its loop bound.
	 */
	private int numberOfField;

	public void setTotalMinScore(double totalMinScore) {
		this.totalMinScore = totalMinScore;
	}

	@Override
	public void addLocalScore(TeseScore globalScore, SchemaNode node, TeseQuery query, double currentScore, int pass,
			boolean forSurrogateField) {
		TeseScore localScore = new TeseScore();
		// Text-like comparators are normalized against the baseline score of the best possible
		// match for this node. Object-distance comparators (numbers and dates) take the
		// threshold-based branch below instead.
		if (!query.getAlgorithm().isObjectDistance(pass)) {
			BaseScore baseScore = this.getBaseLine().getBaseLineFirstSearch(node,
					query.getAlgorithm().getSearchComparator(pass));
			double matching;
			// 101.0 passes through unchanged so getGlobalScore can later drop this field from the
			// weighted average.
			if(101.0 == currentScore) {
				matching = currentScore;
			}else {
				double totalMatching = 0.0;
				if (baseScore != null) {
					if (baseScore.isBestWordOrList() || query.isList()) {
						totalMatching = baseScore.getBestWordOrListScore(query.getValueAsString());
					} else {
						totalMatching = baseScore.getScore();
					}
				}
				// Expresses the raw score as a percentage of the baseline. For example, raw 45
				// over baseline 60 gives 75. With no baseline or a zero baseline the result is 0,
				// which avoids a division by zero.
				matching = totalMatching == 0 ? 0 : currentScore / totalMatching * 100.0;
				// A raw score above the baseline, say 70 over 60 (about 116.7), is capped just
				// under the configured maximum score rather than kept above 100.
				if (matching > 100.0) {
					matching = this.indexSearchContext.getConfiguration().getMaxScore() - 0.1f;
				}
			}

			// Pass 0 fills the first-matching slot and any later pass fills the second-matching
			// slot. Either way the resolved score is set, so later passes replace what the field
			// resolves to.
			if (0 == pass) {
				BigDecimal value = BigDecimal.valueOf(matching);
				localScore.setResolvedScore(value);
				localScore.setScoreFirstMatching(value);
			} else {
				BigDecimal value = BigDecimal.valueOf(matching);
				localScore.setScoreSecondMatching(value);
				localScore.setResolvedScore(value);
			}

		} else {
			if(101.0 == currentScore) {//for score with number and date
				localScore.setResolvedScore(BigDecimal.valueOf(currentScore));
			}else {
				localScore = this.normailzeScoreFirstSearchForNumberAndDate(currentScore,
						((SearchSpecificDataTypeDistanceObject) query.getAlgorithm().getSearchComparator(pass))
								.getThreshold());
			}
		}
		// Surrogate-field scores are kept only if they reach the query's stewardship minimum.
		// Regular field scores are always recorded.
		if (forSurrogateField) {
			if (localScore.getResolvedScoreAsDouble() >= query.getStewardshipMinScore()) {
				this.addLocalScore(globalScore, node, localScore);
			}
		} else {
			this.addLocalScore(globalScore, node, localScore);
		}
	}

	@Override
	public void handleNullValueMatching(TeseScore globalScore, SchemaNode field, double handlerNullScore) {
		TeseScore score = new TeseScore();
		score.setResolvedScore(BigDecimal.valueOf(handlerNullScore));
		score.setScoreFirstMatching(BigDecimal.valueOf(handlerNullScore));
		this.addLocalScore(globalScore, field, score);
	}

	@Override
	public double calculateScoreForNullValues(TeseQuery query, Object queryValue, Object dataValue,
			NullValueMatchingOption nullValueMatchingOption, int pass) {
		// Lists are captured before the NULL_VALUE placeholder is turned into null, so an empty
		// list on either side is also treated as a missing value below.
		List queryValues = List.class.isInstance(queryValue) ? (List) queryValue:null;
		List dataValues = List.class.isInstance(dataValue) ? (List) dataValue:null;
		if (TeseInMemoryCacheConfig.NULL_VALUE.equals(dataValue)) {
			dataValue = null;
		}
		boolean valueNullExisted = false;
		if (queryValue == null || dataValue == null) {
			valueNullExisted = true;
		} else if ((queryValues != null  && queryValues.isEmpty())
				|| (dataValues != null && dataValues.isEmpty())) {
			valueNullExisted = true;
		}
		// -2.0 is returned only when neither side is null, the placeholder, or an empty list.
		if (!valueNullExisted) {
			return -2.0;
		}
		SearchComparator comparator = query == null ? null : query.getAlgorithm().getSearchComparator(pass);
		boolean isDateOrNumber = false;
		float threshold = 0;
		// Number and date comparators use their threshold where text comparisons use 0, and in the
		// both-missing max/min case they return 0 where text returns 100.
		if (comparator != null
				&& SearchSpecificDataTypeDistanceObject.class.isAssignableFrom(comparator.getClass())) {
			isDateOrNumber = true;
			threshold = ((SearchSpecificDataTypeDistanceObject) comparator).getThreshold();
		}
		// Ignore-all returns 101.0, the marker that excludes the field from the weighted average.
		if (nullValueMatchingOption.isIgnoreAll()) {
			return 101.0;
		} else if (nullValueMatchingOption.isMaxMin()) {
			// Counts as "both missing" only when both are null or both are empty lists. A null on
			// one side and an empty list on the other falls into the one-sided branch.
			if ((queryValue == null && dataValue == null) || (queryValues != null && queryValues.isEmpty() && dataValues != null
							&& dataValues.isEmpty())) {
				if(isDateOrNumber) {
					return 0.0;
				}
				return 100.0;
			} else {
				if(isDateOrNumber) {
					return threshold;
				}
				return 0.0;
			}
		} else if (nullValueMatchingOption.isMinIgnore()) {
			if ((queryValue == null && dataValue == null) || (queryValues != null && queryValues.isEmpty() && dataValues != null
							&& dataValues.isEmpty())) {
				if(isDateOrNumber) {
					return threshold;
				}
				return 0.0;
			} else {
				return 101.0;
			}
		} else if (nullValueMatchingOption.isMinAll()) {
			if(isDateOrNumber) {
				return threshold;
			}
			return 0.0;
		} else {
			// Any option outside the four checked here is rejected.
			throw new IllegalArgumentException("Unknown handling NULL values option");
		}
	}

	public void setSurrogateMetadata(TeseScore globalScore, TeseQuery query, SchemaNode matchingField,
			String surrogateField, double scoreForSurrogate) {
		// A null path means no surrogate field qualified, so the field's score is left as it is.
		if (surrogateField == null) {
			return;
		}
		globalScore.setUsedSurrogateFieldsMatching(true);
		TeseScore score = this.getCurrentScoreForField(globalScore, matchingField);
		// The surrogate flag is set on the global score even when the field's current score is
		// below the stewardship minimum and nothing else changes.
		if (query.getStewardshipMinScore() > score.getResolvedScoreAsDouble()) {
			return;
		}

		BigDecimal resolveScore = BigDecimal.valueOf(scoreForSurrogate);
		score.setSurrogateFieldPath(surrogateField);
		score.setSurrogateScore(resolveScore);
		// Overwrites both the resolved and the first-matching score with the surrogate result, so
		// averaging uses the surrogate score for this field.
		score.setResolvedScore(resolveScore);
		score.setScoreFirstMatching(resolveScore);

	}

	@Override
	public TeseScore getGlobalScore(TeseScore globalScore, List<TeseQuery> queries, AdaptationTable table) {
		double resolveScore = 0.0;
		double firstMatchingScore = 0.0;
		double secondMatchingScore = 0;
		double totalWeight = 0.0;
		boolean isAllSynonymScore = true;
		// Null or empty queries fall back to the context's original queries, so
		// setIndexSearchContext must have run first.
		if(queries == null || queries.isEmpty()) {
			queries = (List<TeseQuery>) this.indexSearchContext.getOriginalQueries();
		}
		for (TeseQuery query : queries) {
			// Only standard queries count toward the global average.
			if (!query.isStandard()) {
				continue;
			}
			if (globalScore.getDetailedScores().containsKey(query.getColumn())) {
				TeseScore value = globalScore.getDetailedScores().get(query.getColumn());
				// A missing score or the 101.0 marker removes the field and adds no weight. For
				// example, weights 2 and 1 with scores 80 and 101 give 160 / 2 = 80.
				if (value == null || 101.0 == value.getResolvedScoreAsDouble()) {//not calculate score
					globalScore.getDetailedScores().remove(query.getColumn());
				} else {
					totalWeight += query.getWeight();
					// A zero or negative score still adds its weight, which lowers the average,
					// but the field is dropped from the detailed scores.
					if(value.getResolvedScoreAsDouble() <= 0) {
						globalScore.getDetailedScores().remove(query.getColumn());
					}
					resolveScore += value.getResolvedScoreAsDouble() * query.getWeight();
					if (value.isScoreOfSecondMatching()) {
						secondMatchingScore += value.getScoreSecondMatching().doubleValue() * query.getWeight();
					}
					firstMatchingScore += value.getScoreFirstMatching().doubleValue() * query.getWeight();
					if(!value.isScoreOfSynonym()) {
						isAllSynonymScore = false;
					}
				}
			}else {
				globalScore.getDetailedScores().remove(query.getColumn());
			}
		}

		// A total weight of zero becomes 1, so a record with no counted fields ends with every
		// average equal to 0 instead of dividing by zero.
		totalWeight = totalWeight == 0.0 ? 1 : totalWeight;
		resolveScore = resolveScore / totalWeight;
		firstMatchingScore = firstMatchingScore / totalWeight;
		secondMatchingScore = secondMatchingScore / totalWeight;
		globalScore.setResolvedScore(BigDecimal.valueOf(resolveScore));
		globalScore.setScoreFirstMatching(BigDecimal.valueOf(firstMatchingScore));
		globalScore.setScoreOfSynonym(isAllSynonymScore);
		// The second-matching average and its flag are set only when some field produced a
		// positive second-matching score.
		if (secondMatchingScore > 0) {
			globalScore.setScoreSecondMatching(BigDecimal.valueOf(secondMatchingScore));
			globalScore.setScoreOfSecondMatching(true);
		}
		return globalScore;
	}

	private TeseSearchResult synthesisResultInCaseHasSpecialField(TeseConfiguration configuration,
			List<TeseQuery> teseQuerys, Map<SchemaNode, TeseSearchResult> resultsMapping) {
		double totalWeight = 0.0;
		// Weights are keyed by column, and only the first query of each column counts. totalWeight
		// is the sum over distinct columns.
		Map<SchemaNode, BigDecimal> columnWeightMapping = new HashMap();
		SchemaNode column;
		BigDecimal weight;

		for (TeseQuery teseQuery : teseQuerys) {
			column = teseQuery.getColumn();
			if (columnWeightMapping.containsKey(column)) {
				continue;
			}
			columnWeightMapping.put(column, BigDecimal.valueOf(teseQuery.getWeight()));
			totalWeight += teseQuery.getWeight();
		}

		Map<PrimaryKey, TeseScore> pk_AverageScore_Mapping = new HashMap();
		BigDecimal scoreSecondMatching;
		BigDecimal scoreFirstMatching;
		TeseScore currentScore;
		Iterator<Map.Entry<SchemaNode, TeseSearchResult>> iteratorResult = resultsMapping.entrySet().iterator();

		while (iteratorResult.hasNext()) {
			Map.Entry<SchemaNode, TeseSearchResult> entry = iteratorResult.next();
			column = entry.getKey();
			TeseSearchResult searchResult = entry.getValue();
			TeseSearchResultIterator iterator = searchResult.iterator();
			weight = columnWeightMapping.get(column);

			while (iterator.hasNext()) {
				iterator.moveToNext();
				PrimaryKey pk = iterator.getPrimaryKey();
				currentScore = iterator.getScore();
				if (currentScore == null) {
					continue;
				}
				scoreSecondMatching = currentScore.getScoreSecondMatching();
				scoreFirstMatching = currentScore.getScoreFirstMatching();
				// The first sighting of a record creates its accumulator. Later sightings from
				// other columns add weighted scores into it.
				if (!pk_AverageScore_Mapping.containsKey(pk)) {
					TeseScore averageScore = new TeseScore(1);
					// A 101.0 score contributes nothing and removes its column's weight from the
					// divisor. For example, weights A=2 and B=1 with A=80 and B ignored give 160 /
					// (3 - 1) = 80.
					if (101.0 == currentScore.getResolvedScore().doubleValue()) {
						averageScore.setResolvedScore(BigDecimal.ZERO);
						averageScore.setScoreFirstMatching(BigDecimal.ZERO);
						averageScore.setTotalWeight(BigDecimal.valueOf(totalWeight - weight.doubleValue()));
					} else {
						averageScore.setTotalWeight(BigDecimal.valueOf(totalWeight));
						averageScore.setResolvedScore(BigDecimal.valueOf(
								currentScore.getResolvedScore().doubleValue() * weight.doubleValue()));
						averageScore.setScoreFirstMatching(BigDecimal.valueOf(
								scoreFirstMatching == null ? 0 : scoreFirstMatching.doubleValue() * weight.doubleValue()));
						if (scoreSecondMatching != null) {
							averageScore.setScoreSecondMatching(
									BigDecimal.valueOf(scoreSecondMatching.doubleValue() * weight.doubleValue()));
							averageScore.setScoreOfSecondMatching(currentScore.isScoreOfSecondMatching());
						}

						// The surrogate flag is carried over only from a first-pass score that
						// used surrogate fields or names a surrogate path.
						if ((currentScore.isUsedSurrogateFieldsMatching()
								|| !AddonStringUtils.isEmpty(currentScore.getSurrogateFieldPath()))
										&& !currentScore.isScoreOfSecondMatching()) {
							averageScore.setUsedSurrogateFieldsMatching(true);
						}

						averageScore.addDetailedScore(column, currentScore);
					}

					pk_AverageScore_Mapping.put(pk, averageScore);
				} else {
					TeseScore averageScore = pk_AverageScore_Mapping.get(pk);
					// The same weight reduction as above applies when an ignored column is met
					// after the record's accumulator already exists.
					if (101.0 == currentScore.getResolvedScore().doubleValue()) {
						averageScore.setTotalWeight(averageScore.getTotalWeight().subtract(weight));
					} else {
						averageScore.setScoreFirstMatching(BigDecimal.valueOf(averageScore.getScoreFirstMatching()
								.doubleValue() + (scoreFirstMatching == null ? 0.0D : scoreFirstMatching.doubleValue() * weight.doubleValue())));
						BigDecimal averageScoreSecondMatching;
						// The second-matching sum starts at the first column that supplies one.
						// Columns without one add nothing to it.
						if (averageScore.getScoreSecondMatching() != null) {
							averageScoreSecondMatching = averageScore.getScoreSecondMatching();
							if (scoreSecondMatching != null) {
								averageScore.setScoreSecondMatching(BigDecimal.valueOf(
										averageScoreSecondMatching.doubleValue() + scoreSecondMatching.doubleValue() * weight.doubleValue()));
							}
						} else if (scoreSecondMatching != null) {
							averageScore.setScoreSecondMatching(
									BigDecimal.valueOf(scoreSecondMatching.doubleValue() * weight.doubleValue()));
						}

						averageScore.setResolvedScore(BigDecimal.valueOf(averageScore.getResolvedScore().doubleValue()
								+ currentScore.getResolvedScore().doubleValue() * weight.doubleValue()));
						if (!averageScore.isUsedSurrogateFieldsMatching() && (currentScore.isUsedSurrogateFieldsMatching()
								|| !AddonStringUtils.isEmpty(currentScore.getSurrogateFieldPath()))
										&& !currentScore.isScoreOfSecondMatching()) {
							averageScore.setUsedSurrogateFieldsMatching(true);
						}

						averageScore.addDetailedScore(column, currentScore);
					}

					pk_AverageScore_Mapping.put(pk, averageScore);
				}
			}
		}

		TeseSearchResult result = new TeseSearchResult();
		int numberOfRecords = configuration.getNumberOfRecords();
		Iterator<Map.Entry<PrimaryKey, TeseScore>> averageScoreIterator = pk_AverageScore_Mapping.entrySet().iterator();

		while (averageScoreIterator.hasNext()) {
			Map.Entry<PrimaryKey, TeseScore> entry = averageScoreIterator.next();
			PrimaryKey pk = entry.getKey();
			TeseScore score = entry.getValue();
			// Records whose accumulated resolved score is exactly zero are dropped before
			// averaging.
			if (0.0D == score.getResolvedScore().doubleValue()) {
				continue;
			}
			double currentWeight = score.getTotalWeight().doubleValue();
			// Each accumulated sum is divided by the record's remaining weight to turn weighted
			// sums into averages.
			double averageScore = score.getResolvedScore().doubleValue() / currentWeight;
			score.setResolvedScore(BigDecimal.valueOf(averageScore));
			double averageScore1 = score.getScoreFirstMatching().doubleValue() / currentWeight;
			score.setScoreFirstMatching(BigDecimal.valueOf(averageScore1));
			double averageScore2;
			if (score.getScoreSecondMatching() != null) {
				averageScore2 = score.getScoreSecondMatching().doubleValue() / currentWeight;
				score.setScoreSecondMatching(BigDecimal.valueOf(averageScore2));
			}

			// In funneling mode a record is kept only if it has a detailed score for at least as
			// many columns as there are queries.
			if (!configuration.isFunnelingMode()
					|| score.getDetailedScores().size() >= teseQuerys.size()) {
				boolean isValidScore = score.getResolvedScoreAsDouble() >= configuration.getMinScoreFirstSearch();
				// Records below minScoreFirstSearch are dropped unless one of the two
				// configuration flags allows keeping them.
				if (!configuration.isIgnoreMinScoreForAverage() && !isValidScore
						&& !configuration.isKeepMinScoreForCrosswalkAverage()) {
					continue;
				}
				// A valid score that came from second matching is reset to just above
				// minScoreFirstSearch.
				if (configuration.isUpdateScoreSecondMatching() && score.isScoreOfSecondMatching()
						&& isValidScore) {
					score.setResolvedScore(
							BigDecimal.valueOf(configuration.getMinScoreFirstSearch() + 0.1f));
				}

				result.put(numberOfRecords, pk, score);
			}
		}

		return result;
	}

	@Override
	protected void searchInSurrogateFields(TeseScore globalScore, ValueAccessor record, TeseQuery query,
			ScoringPolicy policy, RecordIndex recordIndex) {
		double score = 0.0;
		String matchedField = null;
		SurrogateField surrogateField = query.getSurrogateField();

		// Scores each surrogate field in turn against the query's column. The combined score is
		// read back after each field is synthesized.
		for (SchemaNode field : surrogateField.getSurrogateFileds()) {
			this.searchSurrogateMatching(globalScore, record.get(field), query, field, policy, recordIndex);
			policy.synthesisScore(globalScore, query, record, field);
			TeseScore currentScore = policy.getCurrentScoreForField(globalScore, query.getColumn());
			// An exact 100 ends the search at once and records that field as the surrogate.
			if (currentScore.getResolvedScoreAsDouble() == 100.0) {
				matchedField = field.getPathInAdaptation().format();
				this.setSurrogateMetadata(globalScore, query, query.getColumn(), matchedField,
						currentScore.getResolvedScoreAsDouble());
				return;
			}

			// A field is skipped if it is below the stewardship minimum or is no better than the
			// best score kept so far.
			if (currentScore.getResolvedScoreAsDouble() < query.getStewardshipMinScore()
					|| currentScore.getResolvedScoreAsDouble() <= score) {
				continue;
			}

			// Best-match mode keeps scanning for the highest score. Any other mode takes the first
			// field that passes the checks above.
			if (surrogateField.getSurrogateComparisonMode().isBestMatch()) {
				score = currentScore.getResolvedScoreAsDouble();
				matchedField = field.getPathInAdaptation().format();
			} else {
				matchedField = field.getPathInAdaptation().format();
				this.setSurrogateMetadata(globalScore, query, query.getColumn(), matchedField,
						currentScore.getResolvedScoreAsDouble());
				return;
			}
		}

		// Runs after the loop ends. If no field qualified, matchedField is null and
		// setSurrogateMetadata changes nothing.
		this.setSurrogateMetadata(globalScore, query, query.getColumn(), matchedField, score);
	}

	private void searchSurrogateMatching(TeseScore globalScore, Object value, TeseQuery query,
			SchemaNode surrogateField, ScoringPolicy policy, RecordIndex recordIndex) {
		SchemaNode matchingField = query.getColumn();
		double currentMatching;
		// Surrogate matching always uses pass 0. A memory index handler for the surrogate field is
		// passed to computeScore only when the query's algorithm at pass 0 is an algorithm rather
		// than a distance.
		if (query.getAlgorithm().isAlgorithm(0)) {
			MemoryIndexHandler indexHandler = recordIndex.getMemoryIndexHandlerForSurrogate(
					TeseSearchUtil.getInstance().getAlgorithmIdentify(query.getAlgorithm().getSearchComparator(0)),
					surrogateField);
			currentMatching = policy.computeScore(query, value, 0, indexHandler);
		} else {
			currentMatching = policy.computeScore(query, value, 0, null);
		}

		TeseScore currentScore = this.getTeseScore(matchingField, query, currentMatching, 0);
		// A perfect normalized score is resynthesized from the record's raw values unless the
		// query requests the real score. If no value comes back, the 100 stays.
		if (currentScore.getResolvedScoreAsDouble() == 100.0 && !query.isRealScore()) {
			BigDecimal resolvedScore;
			resolvedScore = TeseSearchUtil.getInstance().synthesisScore(this.indexSearchContext.getConfiguration(), query, recordIndex.getRawValue(),
					surrogateField);
			if (resolvedScore != null) {
				currentScore.setResolvedScore(resolvedScore);
			}

		}

		// Only scores reaching the stewardship minimum are added to the global score.
		if (currentScore.getResolvedScoreAsDouble() >= query.getStewardshipMinScore()) {
			policy.addLocalScore(globalScore, matchingField, currentScore);
		}
	}

	/**
	 * Normalizes a raw score exactly as addLocalScore does, but returns the local score without
	 * adding it anywhere.
	 */
	private TeseScore getTeseScore(SchemaNode node, TeseQuery query, double currentScore, int pass) {
		TeseScore localScore = new TeseScore();
		if (!query.getAlgorithm().isObjectDistance(pass)) {
			BaseScore baseScore = this.getBaseLine().getBaseLineFirstSearch(node,
					query.getAlgorithm().getSearchComparator(pass));
			double matching;
			if(101.0 == currentScore) {
				matching = currentScore;
			}else {
				double totalMatching = 0.0;
				if (baseScore != null) {
					if (baseScore.isBestWordOrList() || query.isList()) {
						totalMatching = baseScore.getBestWordOrListScore(query.getValueAsString());
					} else {
						totalMatching = baseScore.getScore();
					}
				}
				matching = totalMatching == 0 ? 0 : currentScore / totalMatching * 100.0;
				if (matching > 100.0) {
					matching = this.indexSearchContext.getConfiguration().getMaxScore() - 0.1f;
				}
			}
			if (0 == pass) {
				BigDecimal value = BigDecimal.valueOf(matching);
				localScore.setResolvedScore(value);
				localScore.setScoreFirstMatching(value);
			} else {
				BigDecimal value = BigDecimal.valueOf(matching);
				localScore.setScoreSecondMatching(value);
				localScore.setResolvedScore(value);
			}

		} else {
			if(101.0 == currentScore) {
				localScore.setResolvedScore(BigDecimal.valueOf(currentScore));
			}else {
				localScore = this.normailzeScoreFirstSearchForNumberAndDate(currentScore,
						((SearchSpecificDataTypeDistanceObject) query.getAlgorithm().getSearchComparator(pass))
								.getThreshold());
			}	
		}
		return localScore;
	}

	@Override
	public void setIndexSearchContext(IndexSearchContext indexSearchContext) {
		this.indexSearchContext = indexSearchContext;
		// For example, minScoreFirstSearch 60 and weights 1 and 2 give a total minimum of 60 + 120
		// = 180.
		double totalMinScore = 0.0D;

		for (TeseQuery query : this.indexSearchContext.getOriginalQueries()) {
			totalMinScore += (double) this.indexSearchContext.getConfiguration().getMinScoreFirstSearch() * query.getWeight();
		}
		this.numberOfField = this.indexSearchContext.getOriginalQueries().size();
		this.totalMinScore = totalMinScore;
		// Runs last because computedHasSpecialField receives the context that was just set.
		this.computedHasSpecialField(indexSearchContext);
	}

	@Override
	protected boolean breakSearch(TeseScore globalScore) {
		double totalSearched = 0.0;
		double totalNotSearched = 0.0;
		int searched = 0;
		SchemaNode finalField = null;
		TeseQuery query;
		TeseScore score;
		// Fields without a score yet are assumed to reach 100 at their weight. This makes
		// totalNotSearched the most those fields could still add.
		for (int i = 0; i < this.numberOfField; ++i) {
			query = this.indexSearchContext.getOriginalQueries().get(i);
			finalField = query.getColumn();
			score = this.getCurrentScoreForField(globalScore, finalField);
			if (score == null) {
				totalNotSearched += 100.0 * query.getWeight();
			} else {
				totalSearched += score.getResolvedScoreAsDouble() * query.getWeight();
			}
			searched++;
		}

		// finalField is the column of the last original query. No early stop is decided until that
		// column has a score.
		if (this.getCurrentScoreForField(globalScore, finalField) == null) {
			return false;
		} else if (searched == 1 && this.getCurrentScoreForField(globalScore, finalField)
				.getResolvedScoreAsDouble() < this.indexSearchContext.getConfiguration().getMinScoreFirstSearch()) {
			return true;
		} else if (this.totalMinScore - totalSearched > totalNotSearched) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public TeseSearchResult synthesisResults(TeseSearchResult resultForstandardQueries,
			Map<SchemaNode, TeseSearchResult> resultsMapping, TeseConfiguration configuration,
			List<TeseQuery> teseQuerys) {
		TeseSearchResult result;
		// With a special field, the per-column results are merged by weighted averaging. Otherwise
		// the standard result is used as is. Both paths are then filtered and capped.
		if (this.hasSpecialField()) {
			result = this.synthesisResultInCaseHasSpecialField(configuration, teseQuerys, resultsMapping);
		} else {
			result = resultForstandardQueries;
		}
		return this.getResultByMaxNumberOfResult(result, configuration);
	}

	@Override
	protected IndexSearchContext getIndexSearchContext() {
		return this.indexSearchContext;
	}

	@Override
	protected boolean processQueryMultiHop(String matchingPolicyCode, TeseScore result, RecordIndex recordIndex,
			TeseQuery standardquery, IndexSearchContext context, Set<SchemaNode> fieldResolveds,
			boolean isCaseInsensitive, boolean isMemoryUsageOption) {
		SchemaNode sourceColumn = standardquery.getColumn();
		AdaptationTable sourceTable = recordIndex.getTable();
		// Reads the source record's value and follows the query's foreign-key chain. targetRecords
		// collects the records reached, and queryTable is where the chain ends, or null.
		ValueAccessor valueAccessor = TeseSearchUtil.getInstance().buildValueAccessor(recordIndex.getPrimaryKey(), null, sourceColumn,
				sourceTable);
		List<TeseForeignKey> foreignKeys = standardquery.getForeignKey();
		List<Adaptation> targetRecords = new ArrayList();
		Map<AdaptationTable, List<SchemaNode>> tempMap = MapSetBuilder.get().getMapValuesAsList();
		AdaptationTable queryTable = TeseSearchUtil.getInstance().feedMedialRecords(sourceTable, targetRecords, valueAccessor,
				sourceColumn, foreignKeys, 1, tempMap);
		double maxScore = 0.0D;
		BigDecimal currentFirstMatch = BigDecimal.ZERO;
		BigDecimal currentSecondMatch = BigDecimal.ZERO;
		boolean currentIsScoreSecondSearch = false;
		boolean currentIsScoreSynonym = false;
		if (queryTable != null) {
			// The compared column is the field named by the last foreign key in the chain, on the
			// table the chain reached.
			SchemaNode queryColumn = queryTable.getTableNode()
					.getNode(foreignKeys.get(foreignKeys.size() - 1).getField());
			List<TeseQuery> fkQueries = context.getFKMultiHopQueriesForNode().get(standardquery.getColumn());
			if (fkQueries != null && !fkQueries.isEmpty()) {
				List<TeseQuery> queries = new ArrayList();
				queries.addAll(fkQueries);
				List<Object> pivotValue = context.getPivotValuesForMultiHopQueries().get(standardquery.getColumn());
				InMemoryTableIndexDefinition definition = new InMemoryTableIndexDefinition(matchingPolicyCode, 0L);
				definition.setSourceColumnForFK(sourceColumn);

				// Each FK query is scored against each target record, and the best resolved score
				// over all pairs is kept.
				for (TeseQuery fkQuery : fkQueries) {
					for (Adaptation record : targetRecords) {
						TableIndexHandler fkTableIndex = (TableIndexHandler) (new FKTableIndexDefinition(definition))
								.getTableIndex(record.getContainerTable());
						RecordIndex recorIndex = fkTableIndex.getRecordIndex(record.getOccurrencePrimaryKey().format());
						// A fresh score for each pair is filled by processQueryFK, then averaged
						// over all FK queries by getGlobalScore.
						TeseScore recordScore = new TeseScore(queries.size());
						this.processQueryFK(matchingPolicyCode, recordScore, recorIndex, fkQuery, context, fieldResolveds,
								false, isCaseInsensitive, isMemoryUsageOption);
						this.getGlobalScore(recordScore, queries, queryTable);
						boolean isExactDistance = false;
						// The comparator is taken from the pass that produced the score, so
						// exact-distance matches skip the label check below.
						SearchComparator searchComparator = standardquery.getAlgorithm()
								.getSearchComparator(recordScore.isScoreOfSecondMatching() ? 1 : 0);
						if (TeseExactDistance.class.isAssignableFrom(searchComparator.getClass())) {
							isExactDistance = true;
						}

						if (!recordScore.isScoreOfSynonym() && !isExactDistance) {
							this.synthesisScoreForSearchFKMultiHop(pivotValue, fkQuery, queryColumn, record, recordScore,
									this.indexSearchContext.getConfiguration());
						}

						double resolvedScore = recordScore.getResolvedScoreAsDouble();
						if (maxScore < resolvedScore) {
							maxScore = resolvedScore;
							currentFirstMatch = recordScore.getScoreFirstMatching();
							currentSecondMatch = recordScore.getScoreSecondMatching();
							currentIsScoreSecondSearch = recordScore.isScoreOfSecondMatching();
							currentIsScoreSynonym = recordScore.isScoreOfSynonym();
						}

						// A perfect 100 leaves both loops, since no later pair can score higher.
						if (maxScore == 100.0) {
							break;
						}
					}

					if (maxScore == 100.0) {
						break;
					}
				}
			}
		}

		// With no chain, no FK queries or no target records, the score stays at 0 with zero first
		// and second matches.
		TeseScore recordScore = new TeseScore(BigDecimal.valueOf(maxScore));
		recordScore.setScoreFirstMatching(currentFirstMatch);
		recordScore.setScoreSecondMatching(currentSecondMatch);
		recordScore.setScoreOfSecondMatching(currentIsScoreSecondSearch);
		recordScore.setScoreOfSynonym(currentIsScoreSynonym);
		// In funneling mode a too-low score makes the method return false and nothing is stored.
		// Otherwise the best score is stored under the source column and it returns true.
		if (context.getConfiguration().isFunnelingMode()
				&& this.isScoreTooLowAfterFirstAndSecondSearch(context.getConfiguration(), standardquery, recordScore)) {
			return false;
		} else {
			result.getDetailedScores().put(sourceColumn, recordScore);
			return true;
		}
	}

	protected void synthesisScoreForSearchFKMultiHop(List<Object> labelPivots, TeseQuery query,
			SchemaNode columnInTableA, Adaptation recordInTableA, TeseScore score, TeseConfiguration configuration) {
		double maxScore = configuration.getMaxScore();
		List<Object> labelValues = TeseSearchUtil.getInstance().getFKLabels(query, columnInTableA, recordInTableA);
		boolean sameLabel = false;

		// Empty labels are skipped. A label matches if its text is in the pivot values, and
		// case-insensitive configurations also accept matches that differ only in case.
		for (Object value : labelValues) {
			if (!AddonStringUtils.isEmpty(value.toString())) {
				// String labels are normalized by the query's value filter when the query requests
				// the real score, so they compare like the pivot values.
				if (String.class.isInstance(value) && query.isRealScore() && query.getValueFilter() != null) {
					value = query.getValueFilter().normalize(value.toString());
				}

				if (labelPivots.contains(value.toString())) {
					sameLabel = true;
					break;
				}

				if (!configuration.isCaseInsensitive()) {
					continue;
				}

				for (Object labelPivot : labelPivots) {
					if (labelPivot != null && labelPivot.toString().equalsIgnoreCase(value.toString())) {
						sameLabel = true;
						break;
					}
				}

				if (sameLabel) {
					break;
				}
			}
		}

		// A label match raises the score to 100. Otherwise a field score of exactly 100 is lowered
		// to just under the maximum, which leaves it below a record whose label matches.
		if (sameLabel) {
			score.setResolvedScore(BigDecimal.valueOf(100.0D));
		} else {
			if (score.getDetailedScores().get(query.getColumn()) != null
					&& score.getDetailedScores().get(query.getColumn()).getResolvedScoreAsDouble() == 100.0D) {
				score.setResolvedScore(BigDecimal.valueOf(maxScore - 0.1f));
			}

		}
	}

	@Override
	protected TeseSearchResult getResultByMaxNumberOfResult(TeseSearchResult result,
			TeseConfiguration configuration) {
		int numberOfResult = configuration.getNumberOfRecords();
		TeseSearchResult finalResults = new TeseSearchResult();
		TeseSearchResult sortedResult = result.sort();
		boolean resultsHasAutoCreatedRecord = false;
		// The table index lets the auto-created metadata flag be read for each candidate record.
		TableIndex cache = TeseEngineProvider.getInstance().getTeseEngine().getTableIndex(configuration);
		
		//Neu max result khai bao khac -1
		if (numberOfResult > -1) {
			// Walks the sorted keys, skipping records that fail the permission and filter check,
			// and stops once the configured number of results has been added.
			int count = 0;

			for (PrimaryKey key : sortedResult.getPKList()) {
				if (!TeseSearchUtil.getInstance().checkPermissionAndFilter(configuration, key)) {
					continue;
				}

				RecordIndex index = cache.getMemoryIndex(key);
				Object autoCreatedValue = index == null ? null : index.getRawValue()
						.get(index.getTable().getTableNode().getNode(DaqaMetaDataPaths._DaqaMetaData_AutoCreated));
				boolean isAutoCreatedRecord = (autoCreatedValue != null) && autoCreatedValue.equals(true);
				
				// No auto-created record is kept when the configuration sets the auto-created
				// flag, and otherwise at most one is kept.
				if ((configuration.isAutoCreated() && isAutoCreatedRecord)
						|| (resultsHasAutoCreatedRecord && isAutoCreatedRecord)) {
					continue;
				}

				finalResults.put(key, sortedResult.getScore(key));
				++count;
				if (count == numberOfResult) {
					return finalResults;
				}

				if (isAutoCreatedRecord) {
					resultsHasAutoCreatedRecord = true;
				}

			}

			return finalResults;
		}else {//Neu max result khai bao = -1 => max result = all
			// Without a cap, the index definition's primary-key filter also applies when it is
			// non-empty.
			List<PrimaryKey> filterPKs = configuration.getIndexDefinition().getFilterPK();
			for (PrimaryKey key : sortedResult.getPKList()) {
				if ((filterPKs != null && !filterPKs.isEmpty()) && !filterPKs.contains(key)) {//Truong hop filterPK
					continue;
				}

				if (!TeseSearchUtil.getInstance().checkPermissionAndFilter(configuration, key)) {//Truong hop filter active status...
					continue;
				}

				RecordIndex index = cache.getMemoryIndex(key);
				boolean isAutoCreatedRecord = false;
				// A record with no memory index is treated as not auto-created and is always kept
				// if it passes the filters.
				if (index != null) {
					Object autoCreatedValue = index.getRawValue().get(index.getTable().getTableNode()
							.getNode(DaqaMetaDataPaths._DaqaMetaData_AutoCreated));
					isAutoCreatedRecord = (autoCreatedValue != null) && autoCreatedValue.equals(true);
					if ((configuration.isAutoCreated() && isAutoCreatedRecord)
							|| (resultsHasAutoCreatedRecord && isAutoCreatedRecord)) {
						continue;
					}
				}

				finalResults.put(key, sortedResult.getScore(key));
				if (isAutoCreatedRecord) {
					resultsHasAutoCreatedRecord = true;
				}
			}
		}
		return finalResults;
	}

	@Override
	public boolean searchWithEnumeration(TeseScore globalScore, TeseQuery query, Object rawValue, int pass) {
		// Always returns false, so enumeration never produces a score under this policy.
		return false;
	}
}
