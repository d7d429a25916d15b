/*
 * Scores records against search queries and merges per-field scores into one result per record.
 * addLocalScore turns a raw matching score into a percentage of a baseline score for string
 * algorithms, or into a number/date normalization for object-distance algorithms, and then merges
 * it into the global score under its schema node. getGlobalScore takes the highest visible field
 * score as the record's resolved score. searchWithEnumeration scores enumerated values by exact or
 * case-insensitive equality. synthesisResults combines the per-field result sets. The
 * configuration is read from indexSearchContext, so setIndexSearchContext must run before scoring.
 */
package com.valbenia.addon.tese.core.memorymanager.searching;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.SearchSpecificDataTypeDistanceObject;
import com.valbenia.addon.tese.core.TeseConfiguration;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.TeseScore;
import com.valbenia.addon.tese.core.TeseSearchResult;
import com.valbenia.addon.tese.core.common.NullValueMatchingOption;
import com.valbenia.addon.tese.core.memorymanager.BaseScore;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;
import com.valbenia.addon.tese.core.memorymanager.ValueAccessor;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.schema.SchemaNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TeseScoringPolicy extends ScoringPolicy {

    @Override
    public void addLocalScore(TeseScore globalMyScoreObj, SchemaNode node, TeseQuery standardquery, double currentScore, int pass, boolean forSurrogateField) {
        // A fresh local score is built on each call and merged into the global score by the
        // three-argument overload at the end.
        TeseScore localMyScoreObj = new TeseScore();
        // for search with algorithm on string
        if (!standardquery.getAlgorithm().isObjectDistance(pass)) {
            double totalMatching = 0;
            // The baseline always comes from comparator 0, even when pass is greater than zero.
            BaseScore baseScore = getBaseLine().getBaseLineFirstSearch(standardquery.getColumn(),
                    standardquery.getAlgorithm().getSearchComparator(0));
            // In this case we must get base score of parent query.
            if (baseScore.isBestWordOrList()) {
                // For best-word or list baselines, the parent query's column baseline is used when
                // a parent exists; otherwise the same column is read again.
                if (standardquery.hasParentQuery()) {
                    baseScore = getBaseLine().getBaseLineFirstSearch(standardquery.getParentQuery().getColumn(),
                            standardquery.getAlgorithm().getSearchComparator(0));
                } else {
                    baseScore = getBaseLine().getBaseLineFirstSearch(standardquery.getColumn(),
                            standardquery.getAlgorithm().getSearchComparator(0));
                }
                // The per-value score is looked up by the query's string value, and a missing
                // entry gives a total of zero.
                Double bestWordOrListScore = baseScore.getBestWordOrListScore(standardquery.getValueAsString());
                totalMatching = bestWordOrListScore == null ? 0 : bestWordOrListScore;
            } else {
                totalMatching = baseScore.getScore();
            }

            // A zero total yields 0 instead of dividing by zero. For example, currentScore 45
            // against a total of 60 gives 75.
            double matching = (totalMatching == 0) ? 0 : (currentScore / totalMatching) * 100;
            // Pass 0 fills the resolved and first-matching scores; later passes only fill the
            // second-matching score.
            if (0 == pass) {
                if (matching > 100) {
                    // A ratio above 100 is capped just below the configured maximum, so a maximum
                    // of 100 gives about 99.9.
                    BigDecimal value = BigDecimal.valueOf(this.getIndexSearchContext().getConfiguration()
                            .getMaxScore() - 0.10000000149011612);
                    localMyScoreObj.setResolvedScore(value);
                    localMyScoreObj.setScoreFirstMatching(value);
                } else {
                    BigDecimal value = BigDecimal.valueOf(matching);
                    localMyScoreObj.setResolvedScore(value);
                    localMyScoreObj.setScoreFirstMatching(value);
                }
            } else {
                BigDecimal value = BigDecimal.valueOf(matching);
                localMyScoreObj.setScoreSecondMatching(value);
            }
        } else {
            // The comparator for this pass must be a SearchSpecificDataTypeDistanceObject, or the
            // cast throws ClassCastException.
            localMyScoreObj = normailzeScoreFirstSearchForNumberAndDate(
                    currentScore,
                    ((SearchSpecificDataTypeDistanceObject) standardquery.getAlgorithm().getSearchComparator(pass)).getThreshold());
        }

        addLocalScore(globalMyScoreObj, node, localMyScoreObj);
    }

    @Override
    public void handleNullValueMatching(TeseScore globalScore, SchemaNode field, double handlerNullScore) {
    }

    @Override
    protected IndexSearchContext getIndexSearchContext() {
        return indexSearchContext;
    }

    @Override
    public TeseScore getGlobalScore(TeseScore globalScore, List<TeseQuery> queries, AdaptationTable table) {
        double max = 0;
        Map<SchemaNode, Boolean> programmaticPermissions = indexSearchContext.getProgrammaticPermissions();
        TeseConfiguration configuration = this.getIndexSearchContext().getConfiguration();
        boolean checkPermission = configuration.hasPermissions();
        Adaptation record = null;
        // The record is looked up only when permissions are configured, because the node access
        // check needs it.
        if (checkPermission)
            record = table.lookupAdaptationByPrimaryKey(globalScore.getPrimaryKey());
        TeseScore value;
        for (Map.Entry<SchemaNode, TeseScore> entry : globalScore.getDetailedScores().entrySet()) {
            value = entry.getValue();
            globalScore.addDetailedScore(entry.getKey(), value);

            // checking permission
            if (checkPermission && programmaticPermissions.get(entry.getKey()) != null
                    && programmaticPermissions.get(entry.getKey())
                    && configuration.getPermissions().getNodeAccessPermission(entry.getKey(), record).isHidden()) {
                continue;
            }

            // Max starts at 0 and the comparison is strict, so ties keep the first field, and a
            // record whose fields all score 0 keeps its earlier resolved values.
            if (value.getResolvedScoreAsDouble() > max) {
                max = value.getResolvedScoreAsDouble();
                globalScore.setResolvedScore(value.getResolvedScore());
                globalScore.setScoreFirstMatching(value.getScoreFirstMatching());
                globalScore.setScoreSecondMatching(value.getScoreSecondMatching());
                globalScore.setResolveNode(entry.getKey());
                globalScore.setScoreOfSynonym(value.isScoreOfSynonym());
            }
        }
        return globalScore;
    }

    @Override
    public double calculateScoreForNullValues(TeseQuery query, Object queryValue, Object dataValue,
                                              NullValueMatchingOption nullValueMatchingStrategy, int pass) {
        // not support
        return 0;
    }

    @Override
    protected void searchInSurrogateFields(TeseScore globalScore, ValueAccessor record, TeseQuery query, ScoringPolicy scoringPolicy, RecordIndex recordIndex) {
        // do nothing
    }

    @Override
    protected boolean breakSearch(TeseScore myScoreQueryOrder) {
        // This policy never stops a search early.
        return false;
    }

    @Override
    public void setIndexSearchContext(IndexSearchContext indexSearchContext) {
        this.indexSearchContext = indexSearchContext;
        // A null context is stored as is; the special-field computation runs only for a non-null
        // context.
        if (indexSearchContext != null) {
            this.computedHasSpecialField(indexSearchContext);
        }
    }

    /**
     * Supports for query submission with best word.
     *
     * @param globalScore
     * @param query
     * @param rawValue
     * @param pass
     * @return
     */
    @SuppressWarnings("null")
    private boolean searchWithEnumerationForOneToken(TeseScore globalScore, TeseQuery query, Object rawValue, int pass) {
        // The column's detailed score is replaced with this token's score, and the method returns
        // true only on an exact match of the whole value.
        TeseScore teseScore = new TeseScore();
        double score = 0.0d;

        String algorithmForConvertEnumeration = null;
        if (query.isBestWord()) {
            // By default, best-word values are split on single spaces.
            List<String> values = Arrays.asList(rawValue.toString().split(" "));
            // Japanese and Chinese values are tokenized with the algorithm's analyzer
            if (query.getAlgorithm().isAlgorithm(pass)) {
                algorithmForConvertEnumeration = query.getAlgorithm().getAlgorithm(pass).getAlgorithmName();
                // For these algorithm names, tokens come from the algorithm's analyzer instead of
                // the space split.
                if ("FuzzyJapanese".equals(algorithmForConvertEnumeration) || "Japanese".equals(algorithmForConvertEnumeration)
                        || "Chinese".equals(algorithmForConvertEnumeration)) {
                    values = TeseSearchUtil.getInstance().buildTokenFromAnalyzer(query.getColumn().getLabel(query.getLocale()),
                            query.getAlgorithm().getAlgorithm(pass).getAnalyzer(), rawValue);
                }
            }

            for (String value : values) {
                // An exact token match counts as 100 only when the parent query's value equals the
                // whole raw value, and it ends the loop.
                if (query.getValue().equals(value)
                        && query.getParentQuery().getValueAsString().equals(rawValue.toString())) {
                    score = 100;
                    break;
                }

                // A case-insensitive token match scores just under 100, and the loop keeps going,
                // so a later exact hit can still win.
                if (value.toString().toUpperCase().equals(query.getValueAsString().toUpperCase())) {
                    score = 99.89999999850988;
                }
            }
        }

        // The whole raw value is checked last and overrides the token results: an exact match
        // gives 100, and a case-insensitive match gives just under 100.
        if (rawValue.equals(query.getValue())) {
            score = 100.0;
        } else if (rawValue.toString().toUpperCase().equals(query.getValueAsString().toUpperCase())) {
            score = 99.89999999850988;
        } else if (100.0 == score) {
            score = 99.89999999850988;
        }

        teseScore.setResolvedScore(BigDecimal.valueOf(score));
        globalScore.getDetailedScores().put(query.getColumn(), teseScore);
        if (100.0 == score) {
            return true;
        }

        return false;
    }

    @Override
    public boolean searchWithEnumeration(TeseScore globalScore, TeseQuery query, Object rawValue, int pass) {
        // in case rawValue is a list.
        if (List.class.isInstance(rawValue)) {
            // Each element gathered from the list value is scored as a separate token.
            List values = TeseSearchUtil.getInstance().getListByRecursive(rawValue);
            TeseScore best = null;
            for (Object o : values) {
                // An exact hit returns immediately, leaving that element's score in the map.
                if (searchWithEnumerationForOneToken(globalScore, query, o, pass))
                    return true;
                TeseScore current = globalScore.getDetailedScores().get(query.getColumn());
                // Each token call overwrites the column's entry, so best tracks the highest score
                // seen across elements.
                if (best == null || (current != null
                        && current.getResolvedScoreAsDouble() > best.getResolvedScoreAsDouble())) {
                    best = current;
                }
            }
            // The best element's score is kept for the column.
            if (best != null) {
                // This restores the best score, since the last element's score has overwritten the
                // entry.
                globalScore.getDetailedScores().put(query.getColumn(), best);
            }
            return false;
        } else {
            return searchWithEnumerationForOneToken(globalScore, query, rawValue, pass);
        }
    }

    @Override
    public TeseSearchResult synthesisResults(TeseSearchResult resultForstandardQueries, Map<SchemaNode,TeseSearchResult> resultsMapping, TeseConfiguration configuration, List<TeseQuery> teseQuerys) {
        // With no per-field results, the result is empty even if standard-query results exist.
        if (resultsMapping.isEmpty()) {
            return new TeseSearchResult();
        }
        TeseSearchResult result = new TeseSearchResult();
        // When standard-query results exist, they are used alone, keeping entries at or above the
        // minimum first-search score.
        if (resultForstandardQueries != null && !resultForstandardQueries.isEmpty()) {
            for (Map.Entry<PrimaryKey, TeseScore> entry : resultForstandardQueries.getEntries())
                if (entry.getValue().getResolvedScoreAsDouble() >= configuration.getMinScoreFirstSearch()) {
                    result.put(entry.getKey(), entry.getValue());
                }
        } else {
            // Otherwise, the candidate set is the union of the primary keys across every per-field
            // result.
            Set<PrimaryKey> pks = new HashSet<>();
            for (TeseSearchResult teseResult : resultsMapping.values()) {
                pks.addAll(teseResult.getPKList());
            }
            for (PrimaryKey pk : pks) {
                TeseScore score = new TeseScore(resultsMapping.size());
                List<SchemaNode> extraFields = new ArrayList<>();
                for(Map.Entry<SchemaNode,TeseSearchResult> entry : resultsMapping.entrySet()) {
                    TeseScore scoreForNode = entry.getValue().getScore(pk);
                    // Field scores below the minimum are ignored, and the highest remaining one
                    // becomes the resolved score. For example, with a minimum of 50 and field
                    // scores of 40, 70 and 85, the resolved score is 85.
                    if (scoreForNode != null && !(scoreForNode.getResolvedScoreAsDouble() < configuration.getMinScoreFirstSearch())) {
                        score.addDetailedScore(entry.getKey(), scoreForNode);
                        if (score.getResolvedScore() == null
                                || score.getResolvedScoreAsDouble() < scoreForNode.getResolvedScoreAsDouble()) {
                            score.setResolvedScore(scoreForNode.getResolvedScore());
                            score.setScoreFirstMatching(scoreForNode.getScoreFirstMatching());
                        }
                        extraFields.add(entry.getKey());
                    }
                }
                // Records whose resolved score is zero or less are left out.
                if (score.getResolvedScoreAsDouble() <= 0) {
                    continue;
                }
                result.put(pk, score);
            }
        }
        // The merged result is passed with the configuration to getResultByMaxNumberOfResult.
        return getResultByMaxNumberOfResult(result, configuration);
    }

    @Override
    protected boolean processQueryMultiHop(String matchingPolicyCode, TeseScore result,
                                           RecordIndex recordIndex, TeseQuery standardquery,
                                           IndexSearchContext context, Set<SchemaNode> listFieldResolved, boolean isCaseInsensitive, boolean isMemoryUsageOption) {
        // Multi-hop processing is not performed and always reports false.
        return false;
    }

}
