/*
 * Scores one indexed record against the list of queries for a search and ranks the results.
 * `search` walks the raw queries in order and sends each one to enumeration, multi-hop
 * foreign-key, foreign-key or plain scoring. Plain scoring (`processQuery`) computes a first-pass
 * score with `computeScore` and may try surrogate fields. It then synthesises the score, may run a
 * second pass normalised against the `BaseLine`, and applies minimum-score and synonym rules. Each
 * step writes into the per-column detailed scores of one shared `TeseScore`, and a rejected record
 * comes back as a fresh empty `TeseScore`. Subclasses supply the global aggregation, null-value
 * handling, the stop condition and the local score storage.
 */
package com.valbenia.addon.tese.core.memorymanager.searching;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.SearchComparator;
import com.valbenia.addon.tese.SearchComparatorBridge;
import com.valbenia.addon.tese.SearchDistance;
import com.valbenia.addon.tese.SearchDistanceObject;
import com.valbenia.addon.tese.SearchSpecificDataTypeDistanceObject;
import com.valbenia.addon.tese.core.MapSetBuilder;
import com.valbenia.addon.tese.core.TeseConfiguration;
import com.valbenia.addon.tese.core.TeseInMemoryCacheConfig;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.TeseScore;
import com.valbenia.addon.tese.core.TeseSearchResult;
import com.valbenia.addon.tese.core.algorithm.TeseExactDistance;
import com.valbenia.addon.tese.core.common.NullValueMatchingOption;
import com.valbenia.addon.tese.core.memorymanager.MemoryIndexHandler;
import com.valbenia.addon.tese.core.memorymanager.SearchDistanceHandler;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;
import com.valbenia.addon.tese.core.memorymanager.ValueAccessor;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.FKTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.TeseIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.handler.TableIndexHandler;
import com.valbenia.addon.tese.org.apache.lucene.queryParser.ParseException;
import com.valbenia.addon.tese.org.apache.lucene.search.Query;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class ScoringPolicy {

    /**
     * Search context read by `synthesisScore` and `processQueryFK` for the configuration; `search`
     * itself goes through the abstract `getIndexSearchContext()`, so subclasses must keep both in
     * step.
     */
    protected IndexSearchContext indexSearchContext;

    /**
     * Per-column reference scores used to turn raw second-pass matches into percentages;
     * `normalizeScoreSecondSearch` reads the baseline of the configuration's scoring policy, not
     * necessarily this instance's field.
     */
    private BaseLine baseLine;

    /**
     * Set only by `computedHasSpecialField` and never reset to false here, so once true it stays
     * true for this instance.
     */
    private boolean hasSpecialField;

    public BaseLine getBaseLine() {

        return baseLine;
    }

    public abstract TeseScore getGlobalScore(TeseScore teseScore, List<TeseQuery> queries, AdaptationTable table);

    protected abstract IndexSearchContext getIndexSearchContext();

    public abstract void addLocalScore(TeseScore teseScore, SchemaNode valuePath, TeseQuery queryItem,
                                       double currentScore, int i, boolean scoreOfSecondSearch);

    public abstract void handleNullValueMatching(
            TeseScore resultsByRecord,
            SchemaNode key,
            double currentMatching);

    public abstract double calculateScoreForNullValues(
            TeseQuery query,
            Object queryValue,
            Object dataValue,
            NullValueMatchingOption nullValueMatching,
            int pass);

    protected abstract void searchInSurrogateFields(
            TeseScore teseScore,
            ValueAccessor accessor,
            TeseQuery standardquery,
            ScoringPolicy scoringPolicy,
            RecordIndex recordIndex);

    protected abstract boolean breakSearch(TeseScore result);

    public abstract void setIndexSearchContext(IndexSearchContext context);

    public abstract TeseSearchResult synthesisResults(
            TeseSearchResult teseSearchResult,
            Map<SchemaNode, TeseSearchResult> resultPerQuery,
            TeseConfiguration configuration,
            List<TeseQuery> queries);

    public void setBaseLine(BaseLine baseLine) {

        this.baseLine = baseLine;
    }

    public boolean hasSpecialField() {

        return hasSpecialField;
    }

    /**
     * Turns `hasSpecialField` on when at least one original query of the context is not a standard
     * query; calling it again can only add to the flag, never clear it.
     */
    protected boolean computedHasSpecialField(IndexSearchContext context) {

        for (TeseQuery query : context.getOriginalQueries()) {

            if (!query.isStandard()) {

                hasSpecialField = true;
            }
        }
        return false;
    }

    /**
     * Returns the detailed score already stored for the column, or null when no score has been
     * stored for it yet; callers after `addLocalScore` rely on an entry being present.
     */
    public TeseScore getCurrentScoreForField(TeseScore teseScore, SchemaNode valuePath) {

        return (TeseScore) teseScore.getDetailedScores().get(valuePath);
    }

    /**
     * Keeps the best score per key: an existing entry is replaced only when its resolved score is
     * strictly lower. For example, a stored 70 is replaced by 80 but kept when the new score is
     * also 70.
     */
    public void addLocalScore(TeseScore teseScore, SchemaNode key, TeseScore currentScoreObject) {

        if (teseScore.getDetailedScores().get(key) != null) {

            if (((TeseScore) teseScore.getDetailedScores().get(key)).getResolvedScore().doubleValue() < currentScoreObject.getResolvedScoreAsDouble()) {
                teseScore.getDetailedScores().put(key, currentScoreObject);
            }
        } else {
            teseScore.getDetailedScores().put(key, currentScoreObject);
        }
    }

    /**
     * First-pass scoring against a record index. Null-value handling runs first. An exact distance
     * on a Date column is then compared value by value, other distances and object distances go to
     * the column's `SearchDistanceHandler`, and any remaining case uses a Lucene query. A parse
     * error, a null query or a null handler all give 0.
     */
    public double computeScore(
            TeseQuery query,
            RecordIndex recordIndex,
            int passNumber,
            MemoryIndexHandler handler) {

        String teseQueryNormalized = query.getNormalizeQuery(passNumber);
        Object queryValue = query.getValue();
        SchemaNode column = query.getColumn();
        // Raw stored value of the queried column for this record; it may be a single value or a
        // collection.
        Object dataValue = recordIndex.getRawValue().get(column);
        if (query.getNullValueMatchingOption().isHandleNullValueMatching()) {
            double handleNullScore = calculateScoreForNullValues(query, queryValue, dataValue, query.getNullValueMatchingOption(), passNumber);
            // -2 means the null value handling did not decide the score
            if (-2.0 != handleNullScore) {
                return handleNullScore;
            }
        }
        if (query.getAlgorithm().isDistance(passNumber)) {
            // Exact distance on Date columns bypasses the per-column handler and compares string
            // forms directly, so multi-valued dates can be matched value by value.
            if (TeseExactDistance.class.isInstance(query.getAlgorithm().getDistance(passNumber))
                    && column.getOccurrencesJavaClass().equals(Date.class)) {
                TeseExactDistance exactDistance = (TeseExactDistance) query.getAlgorithm().getDistance(passNumber);
                // Collects the values held in `dataValue` into a list so each value of a
                // multi-valued field is scored on its own.
                List<Object> values = TeseSearchUtil.getInstance().getListByRecursive(dataValue);
                double score = 0;
                boolean hasValueFilter = query.hasValueFilter();
                // With a value filter, both sides are compared in normalised form; otherwise the
                // raw `toString` forms are used, and a null query value stays null.
                String queryValueAsString = hasValueFilter ? teseQueryNormalized : queryValue == null ? null : queryValue.toString();
                // A record with no values is scored as a comparison against null, so the exact
                // distance itself decides how a missing date scores.
                if (values.isEmpty()) {
                    return exactDistance.getDistance(null, queryValueAsString);
                }
                // Keeps the highest score over all values, starting from 0. For example, two dates
                // scoring 0 and 100 give 100.
                for (Object value : values) {
                    String dataValueNormalize = hasValueFilter ? SearchComparatorBridge.normalizeValue(
                            query.getAlgorithm().getSearchComparator(passNumber), query,
                            (value == null) ? null : value.toString()) : (value == null) ? null : value.toString();
                    double tempScore = exactDistance.getDistance(dataValueNormalize, queryValueAsString);
                    if (tempScore > score) {
                        score = tempScore;
                    }
                }
                return score;
            }
            SearchDistance distance = query.getAlgorithm().getDistance(passNumber);
            // Other string distances are delegated to the handler built for this column, which
            // receives the query already normalised for this pass.
            return ((SearchDistanceHandler) recordIndex.getSearchDistanceHandlers().get(column)).getDistance(distance, query.getNormalizeQuery(passNumber));
        }
        if (query.getAlgorithm().isObjectDistance(passNumber)) {
            SearchDistanceObject distanceObject = query.getAlgorithm().getObjectDistance(passNumber);
            // Object distances receive the raw query value rather than its normalised string.
            return ((SearchDistanceHandler) recordIndex.getSearchDistanceHandlers().get(column)).getDistance(distanceObject, query.getValue());
        }
        // Fallback when the algorithm is neither a distance nor an object distance: the
        // pass-specific Lucene query is run against the in-memory index handler.
        Query luceneQuery;
        try {
            luceneQuery = query.getQuery(passNumber);
        } catch (ParseException ex) {
            return 0;
        }
        if (luceneQuery == null) {
            return 0;
        }
        if (handler == null) {
            return 0;
        }
        return handler.search(luceneQuery);
    }

    /**
     * Scores a raw value directly, without a record index; the second pass calls it with pass 1.
     * Here exact distance applies to any column type, string distances are computed in place, and
     * object distances keep the lowest result over list elements.
     */
    public double computeScore(
            TeseQuery query,
            Object dataValue,
            int passNumber,
            MemoryIndexHandler handler) {

        String teseQueryNormalized = query.getNormalizeQuery(passNumber);
        Object queryValue = query.getValue();
        if (query.getNullValueMatchingOption().isHandleNullValueMatching()) {
            double handleNullScore = calculateScoreForNullValues(query, queryValue, dataValue, query.getNullValueMatchingOption(), passNumber);
            // -2 means the null value handling did not decide the score
            if (-2.0 != handleNullScore) {
                return handleNullScore;
            }
        }
        if (query.getAlgorithm().isDistance(passNumber)) {
            if (TeseExactDistance.class.isInstance(query.getAlgorithm().getDistance(passNumber))) {
                TeseExactDistance exactDistance = (TeseExactDistance) query.getAlgorithm().getDistance(passNumber);
                // With a value filter, only the single normalised form of the whole data value is
                // compared; no per-element loop runs in this branch.
                if (query.hasValueFilter()) {
                    String dataValueNormalize = SearchComparatorBridge.normalizeValue(
                            query.getAlgorithm().getSearchComparator(passNumber), query, (dataValue == null) ? null : dataValue.toString());
                    return exactDistance.getDistance(dataValueNormalize, teseQueryNormalized);
                }
                List<Object> values = TeseSearchUtil.getInstance().getListByRecursive(dataValue);
                double score = 0;
                String queryValueAsString = queryValue == null ? null : queryValue.toString();
                if (values.isEmpty()) {
                    return exactDistance.getDistance(null, queryValueAsString);
                }
                for (Object value : values) {
                    double tempScore = exactDistance.getDistance((value == null) ? null : value.toString(), queryValueAsString);
                    if (tempScore > score) {
                        score = tempScore;
                    }
                }
                return score;
            }
            SearchDistance distance = query.getAlgorithm().getDistance(passNumber);
            // For list values each element is normalised with this distance and the highest score
            // wins. For example, elements scoring 40 and 85 give 85.
            if (List.class.isInstance(dataValue)) {
                double score = 0;
                for (Object obj : (List<?>) dataValue) {
                    double tempScore = distance.getDistance(teseQueryNormalized,
                            SearchComparatorBridge.normalizeValue(distance, query, obj.toString()));
                    if (tempScore > score) {
                        score = tempScore;
                    }
                }
                return score;
            }
            return distance.getDistance(
                    teseQueryNormalized,
                    SearchComparatorBridge.normalizeValue(distance, query, dataValue.toString()));
        }
        if (query.getAlgorithm().isObjectDistance(passNumber)) {
            SearchDistanceObject distanceObject = query.getAlgorithm().getObjectDistance(passNumber);
            if (List.class.isInstance(dataValue)) {
                // Object distances keep the smallest result, starting from `Integer.MAX_VALUE`; an
                // empty list therefore returns `Integer.MAX_VALUE`.
                double score = Integer.MAX_VALUE;
                for (Object obj : (List<?>) dataValue) {
                    double tempScore = distanceObject.getDistance(query.getValue(), obj);
                    if (tempScore < score) {
                        score = tempScore;
                    }
                }
                return score;
            }
            return distanceObject.getDistance(query.getValue(), dataValue);
        }
        // Same Lucene fallback as the record-index overload: 0 on a parse error, a null query or a
        // missing handler.
        Query luceneQuery;
        try {
            luceneQuery = query.getQuery(passNumber);
        } catch (ParseException ex) {
            return 0;
        }
        if (luceneQuery == null) {
            return 0;
        }
        if (handler == null) {
            return 0;
        }
        return handler.search(luceneQuery);
    }

    /**
     * Decides whether a field score falls under the minimum. Funneling mode compares against the
     * query's own stewardship minimum; other modes use the configuration's first-search minimum
     * and only when a resolved score exists. For example, a minimum of 60 and a resolved score of
     * 55 returns true.
     */
    public boolean isScoreTooLowAfterFirstAndSecondSearch(
            TeseConfiguration teseConfiguration,
            TeseQuery teseQuery,
            TeseScore currentScore) {

        if (teseConfiguration.isFunnelingMode()) {

            if (currentScore.getResolvedScore().doubleValue() < teseQuery.getStewardshipMinScore()) {
                return true;
            }
        } else if (currentScore.getResolvedScore() != null && currentScore.getResolvedScore().doubleValue() < teseConfiguration.getMinScoreFirstSearch()) {
            return true;
        }
        return false;
    }

    /**
     * Real-score queries keep their computed value. Otherwise the column's stored detailed score
     * is passed to `TeseSearchUtil` for synthesis, which requires `indexSearchContext` to be set.
     */
    public void synthesisScore(TeseScore teseScore, TeseQuery teseQuery, ValueAccessor valueAccessor, SchemaNode schemaNode) {

        if (teseQuery.isRealScore()) {
            return;
        }
        TeseSearchUtil.getInstance().synthesisScore(indexSearchContext.getConfiguration(), teseQuery, valueAccessor,
                (TeseScore) teseScore.getDetailedScores().get(teseQuery.getColumn()), schemaNode);
    }

    /**
     * Second pass for non-number, non-date comparators. The raw value is scored with pass 1, and
     * the baseline is chosen by query kind. Best-word and list queries use the baseline recorded
     * for their own query string, with 0 when none is recorded; other queries use the column and
     * comparator baseline.
     */
    private void normalizeScoreSecondSearch(
            TeseScore score,
            TeseConfiguration configuration,
            MemoryIndexHandler seconSearchHandler,
            TeseQuery standardquery,
            Object rawValue) {

        double currentMatchingSecondSearch = computeScore(standardquery, rawValue, 1, seconSearchHandler);
        double baseLineSecondSearch;
        if (standardquery.isBestWord() || standardquery.isList()) {

            Double bestWordOrListScore = configuration.getScoringPolicy().
                    getBaseLine().
                    getBaseLineSecondSearch(
                            standardquery.getColumn(),
                            standardquery.getAlgorithm().getSearchComparator(1)).
                    getBestWordOrListScore(standardquery.getValueAsString());

            baseLineSecondSearch = (bestWordOrListScore == null) ? 0 : bestWordOrListScore.doubleValue();
        } else {

            baseLineSecondSearch = configuration.getScoringPolicy().
                    getBaseLine().
                    getBaseLineSecondSearch(
                            standardquery.getColumn(),
                            standardquery.getAlgorithm().getSearchComparator(1)).getScore();
        }
        // Writes into the column's existing detailed score object, so the second pass refines the
        // first-pass entry rather than adding a new one.
        normalizeScoreSecondSearch(currentMatchingSecondSearch, baseLineSecondSearch, standardquery, configuration, getCurrentScoreForField(score, standardquery.getColumn()));
    }

    /**
     * Turns a raw second-pass match into a percentage of the baseline. For example, a match of 3
     * against a baseline of 4 gives 75. A zero baseline leaves the score untouched, which avoids
     * dividing by zero.
     */
    private TeseScore normalizeScoreSecondSearch(
            double currentMatchingScore,
            double baseLineScore,
            TeseQuery standardQuery,
            TeseConfiguration configuration,
            TeseScore scoreObject) {

        if (baseLineScore == 0) {
            return scoreObject;
        }
        double matching = currentMatchingScore / baseLineScore * 100;
        if (matching > 100) {
            // Percentages over 100 are clamped to a small margin below the configured maximum, so
            // a second-pass match never equals a full score.
            matching = configuration.getMaxScore() - 0.10000000149011612;
        }
        BigDecimal matchingScore = BigDecimal.valueOf(matching);
        scoreObject.setScoreSecondMatching(matchingScore);
        scoreObject.setScoreOfSecondMatching(true);
        boolean funnelingMode = configuration.isFunnelingMode();
        boolean ignoreMinScoreForAverage = configuration.isIgnoreMinScoreForAverage();
        // Minimum checks use `<=`, so a percentage equal to the minimum is also zeroed; funneling
        // uses the query's stewardship minimum, and other modes use the second-search minimum
        // unless minimums are ignored.
        if (funnelingMode) {
            if (matching <= standardQuery.getStewardshipMinScore()) {
                scoreObject.setResolvedScore(BigDecimal.valueOf(0.0));
                return scoreObject;
            }
        } else if ((!ignoreMinScoreForAverage) && matching <= configuration.getMinScoreSecondSearch()) {
            scoreObject.setResolvedScore(BigDecimal.valueOf(0.0));
            return scoreObject;
        }
        // Unless minimums are ignored or the query wants real scores, a passing second match is
        // recorded as just above the first-search minimum rather than its percentage. With a
        // minimum of 70 the resolved score becomes about 70.1.
        if (!ignoreMinScoreForAverage && !standardQuery.isRealScore()) {
            scoreObject.setResolvedScore(BigDecimal.valueOf(configuration.getMinScoreFirstSearch() + 0.10000000149011612));
        } else {
            scoreObject.setResolvedScore(matchingScore);
        }
        return scoreObject;
    }

    /**
     * Second pass for number and date comparators; the pass-1 comparator must be a
     * `SearchSpecificDataTypeDistanceObject` to supply the threshold, and `processQuery` calls
     * this only after checking that.
     */
    private void normalizeScoreSecondSearchForNumberAndDate(
            TeseScore score,
            TeseQuery standardquery,
            IndexSearchContext context,
            MemoryIndexHandler seconSearchHandler,
            Object rawValue) {

        SearchComparator comparator = standardquery.getAlgorithm().getSearchComparator(1);
        float threshold = ((SearchSpecificDataTypeDistanceObject) comparator).getThreshold();
        double currentMatchingForSecondSearch = computeScore(standardquery, rawValue, 1, seconSearchHandler);
        TeseSearchUtil.getInstance().normailzeScoreSecondSearchForNumberAndDate(currentMatchingForSecondSearch, threshold, getCurrentScoreForField(score, standardquery.getColumn()), standardquery, context);
    }

    /**
     * Converts a numeric or date distance into a 0–100 score. A zero threshold means exact
     * matching: distance 0 gives 100 and anything else 0. Otherwise the score falls linearly and
     * reaches 0 at the threshold. For example, threshold 10 and distance 4 give (10 − 4) / 10 ×
     * 100 = 60. Both the resolved and the first-matching scores are set.
     */
    public TeseScore normailzeScoreFirstSearchForNumberAndDate(
            double currentMatching,
            float threshold) {

        TeseScore score = new TeseScore();
        if (threshold == 0) {
            BigDecimal value = BigDecimal.valueOf(100.0);
            value = currentMatching == 0 ? value : BigDecimal.valueOf(0.0);
            score.setResolvedScore(value);
            score.setScoreFirstMatching(value);
            return score;
        }
        double matching;
        if (currentMatching == 0) {
            matching = 100;
        } else {
            if (currentMatching >= threshold) {
                matching = 0;
            } else {
                matching = (threshold - currentMatching) / threshold * 100;
            }
        }
        BigDecimal value = BigDecimal.valueOf(matching);
        score.setResolvedScore(value);
        score.setScoreFirstMatching(value);
        return score;
    }

    /**
     * Subclass hook for enumeration columns; `search` calls it with pass 0 and, only when that
     * returns false, again with pass 1.
     */
    public abstract boolean searchWithEnumeration(
            TeseScore teseScore,
            TeseQuery queryItem,
            Object objectToIndex,
            int i);

    /**
     * Scores one record against all raw queries of the context. `resolvedFields` is shared by
     * every query of this call, so a list column fully matched by one query is skipped by later
     * queries on the same column.
     */
    public TeseScore search(
            String matchingPolicyCode,
            RecordIndex recordIndex,
            IndexSearchContext context) {

        TeseScore result = new TeseScore(context.getRawQueries().size());
        result.setPrimaryKey(recordIndex.getPrimaryKey());

        Set<SchemaNode> resolvedFields = MapSetBuilder.get().getSet();

        List<TeseQuery> rawQueries = context.getRawQueries();
        int size = rawQueries.size();
        for (int i = 0; i < size; i++) {

            TeseQuery standardquery = rawQueries.get(i);

            // A null query value without null handling yields an explicit zero detail for the
            // column and no further work.
            if (standardquery.getValue() == null && standardquery.getNullValueMatchingOption().equals(NullValueMatchingOption.NOT_HANDLING)) {
                TeseScore score = new TeseScore();
                score.setScoreFirstMatching(BigDecimal.ZERO);
                score.setResolvedScore(BigDecimal.ZERO);
                result.addDetailedScore(standardquery.getColumn(), score);
                continue;
            }

            SchemaNode column = standardquery.getColumn();
            // With a `TeseIndexDefinition`, a record whose cached value is the null marker is
            // skipped without storing any detail for that column.
            if (TeseIndexDefinition.class.isInstance(context.getConfiguration().getIndexDefinition())
                    && TeseInMemoryCacheConfig.NULL_VALUE.equals(recordIndex.getRawValue().get(column))) {
                continue;
            }
            // Enumeration columns that are not foreign keys use the subclass enumeration search,
            // trying pass 1 only if pass 0 reports false.
            if (standardquery.isEnumeration() && TeseIndexDefinition.class.isInstance(context.getConfiguration().getIndexDefinition()) && !standardquery.isFKColumn()) {
                if (!searchWithEnumeration(result, standardquery, recordIndex.getRawValue().get(column), 0)) {
                    searchWithEnumeration(result, standardquery, recordIndex.getRawValue().get(column), 1);
                }
                continue;
            } else if (resolvedFields.contains(column) || standardquery.forIndexingOnly()) {
                continue;
            } else if (standardquery.isFKWithMultiHop()) {
                // Each processing branch returns false to reject the record; partial scores are
                // then discarded and an empty `TeseScore` is returned.
                if (!processQueryMultiHop(matchingPolicyCode, result, recordIndex, standardquery, context, resolvedFields, context.getConfiguration().isCaseInsensitive(), context.getConfiguration().isMemoryUsageOption())) {
                    return new TeseScore();
                }
            } else if (standardquery.isFKColumn() && !standardquery.isProgrammaticLabel()) {
                if (!processQueryFK(matchingPolicyCode, result, recordIndex, standardquery, context, resolvedFields,
                        true, context.getConfiguration().isCaseInsensitive(), context.getConfiguration().isMemoryUsageOption())) {
                    return new TeseScore();
                }
            } else {
                if (!processQuery(result, recordIndex, standardquery, context, resolvedFields)) {
                    return new TeseScore();
                }
            }
            // `breakSearch` runs after the last query of the list and whenever the next query
            // targets a different column path, so all consecutive queries on one column are scored
            // first. The `continue` branches above skip this check.
            String nextColumn = "";
            if (i + 1 < size) {
                nextColumn = context.getRawQueries().get(i + 1).getColumn().getPathInAdaptation().format();
            }
            if (!column.getPathInAdaptation().format().equals(nextColumn)) {
                if (breakSearch(result)) {
                    return new TeseScore();
                }
            }
        }

        // The global score is computed over the configured table with an empty query list.
        return getGlobalScore(result, Collections.EMPTY_LIST, getIndexSearchContext().getConfiguration().getTable());
    }

    /**
     * Scores a foreign-key column through the records it references. Each referenced record is
     * indexed and scored with the FK sub-queries, the best global score among them becomes the
     * column score, and a label comparison may then raise or trim it. Returns false only to reject
     * the record under funneling.
     */
    protected boolean processQueryFK(
            String matchingPolicyCode,
            TeseScore result,
            RecordIndex recordIndex,
            TeseQuery standardquery,
            IndexSearchContext context,
            Set<SchemaNode> resolvedFields,
            boolean ignoreMinScoreForAverage,
            boolean isCaseInsensitive, boolean isNarrowSearch) {

        Locale locale = standardquery.getLocale();
        SchemaNode sourceColumn = standardquery.getColumn();

        AdaptationTable sourceTable = recordIndex.getTable();
        AdaptationTable targetTable = TeseSearchUtil.getInstance().getFKTargetTable(sourceTable, sourceColumn);
        List<Path> refPaths = TeseSearchUtil.getInstance().getFKTargetPath(sourceColumn, locale);
        // Foreign-key values are read from the stored record itself rather than from the raw
        // index, then collected into a list so multi-valued links are all tried.
        List<Object> fkValues = TeseSearchUtil.getInstance().getListByRecursive(sourceTable.lookupAdaptationByPrimaryKey(recordIndex.getPrimaryKey()).get(sourceColumn));
        // Without reference paths for the locale, the column is scored as a plain value.
        if(refPaths  == null || refPaths.isEmpty()){

            processQuery(result, recordIndex, standardquery, context, resolvedFields);
            return true;
        }

        List<TeseQuery> queries = context.getFKQueriesForNode().get(standardquery.getColumn());
        // With no sub-queries defined for this column, it is recorded with a zero score and every
        // flag cleared.
        if (queries == null) {

            TeseScore recordScore = new TeseScore(BigDecimal.valueOf(0));
            recordScore.setScoreFirstMatching(BigDecimal.ZERO);
            recordScore.setScoreSecondMatching(BigDecimal.ZERO);
            recordScore.setScoreOfSecondMatching(false);
            recordScore.setScoreOfSynonym(false);
            result.getDetailedScores().put(sourceColumn, recordScore);
            return true;
        }
        boolean isRecordNull = TeseSearchUtil.getInstance().isNullValue(recordIndex.getRawValue().get(sourceColumn));
        boolean isQueryNull = TeseSearchUtil.getInstance().isNullValue(standardquery.getValue());
        // Null handling applies only when the record or the query value is null. Depending on the
        // option, the result is 100 only when both are null, 0, or 101.0 stored directly with an
        // early return.
        if(standardquery.getNullValueMatchingOption().isHandleNullValueMatching() && (isRecordNull || isQueryNull)){
            double currentMatching = 0.0;
                switch(standardquery.getNullValueMatchingOption()){
                case BOTH_VALUES_NULL_MAX_OTHERWISE_MIN:
                    if (isRecordNull && isQueryNull) {currentMatching = 100;}
                    break ;
                case BOTH_VALUES_NULL_MIN_OTHERWISE_IGNORE:
                    if(isRecordNull && isQueryNull){ currentMatching = 0;} else{
                        result.getDetailedScores().put(sourceColumn,new TeseScore(BigDecimal.valueOf(101.0)));
                        return true;
                    }
                    break ;
                case ONE_OF_VALUE_OR_BOTH_NULL_IGNORE:
                    result.getDetailedScores().put(sourceColumn, new TeseScore(BigDecimal.valueOf(101.0)));
                    return true;
                case ONE_OF_VALUE_OR_BOTH_NULL_MIN:
                    currentMatching = 0;
                    break ;
                }
                TeseScore tempScore = new TeseScore(BigDecimal.valueOf(currentMatching));
                tempScore.setScoreFirstMatching(BigDecimal.valueOf(currentMatching));
                result.getDetailedScores().put(sourceColumn, tempScore);
                return true;
        }
        // The referenced table is indexed on demand for this column, using the FK sub-queries and
        // the narrow-search option from the caller.
        InMemoryTableIndexDefinition definition
                = new InMemoryTableIndexDefinition(matchingPolicyCode, 0l);
        definition.setSourceColumnForFK(sourceColumn);
        definition.setNarrowSearch(isNarrowSearch);
        definition.setRawQueries(queries);

        TableIndexHandler fkTableIndex = (TableIndexHandler) new FKTableIndexDefinition(definition)
                .getTableIndex(targetTable);

        double maxScore = 0.0;
        BigDecimal firstMatch = BigDecimal.ZERO, secondMatch = BigDecimal.ZERO;
        boolean isScoreOfSecondSearch = false, isScoreOfSynonym = false;

        // Foreign-key values with no indexed target record are skipped; with none left, the score
        // stays 0.
        for (Object fkValue : fkValues) {
            RecordIndex recordIndexFK = fkValue == null ? null : fkTableIndex.getRecordIndex(fkValue.toString());
            if (recordIndexFK == null) {
                continue;
            }
            TeseScore recordFKScore = new TeseScore(queries.size());

            for (TeseQuery queryForRefColumn : queries) {
                recordFKScore.setPrimaryKey(PrimaryKey.parseString(fkValue.toString()));
                processQuery(recordFKScore, recordIndexFK, queryForRefColumn, context, resolvedFields);
            }
            double globalScoreRecord = getGlobalScore(recordFKScore, queries, targetTable).getResolvedScoreAsDouble();
            // The comparison uses `<=`, so among equal global scores the last referenced record
            // supplies the first and second match details.
            if (maxScore <= globalScoreRecord) {
                maxScore = globalScoreRecord;
                firstMatch = recordFKScore.getScoreFirstMatching();
                secondMatch = recordFKScore.getScoreSecondMatching();
                isScoreOfSecondSearch = recordFKScore.isScoreOfSecondMatching();
                isScoreOfSynonym = recordFKScore.isScoreOfSynonym();
            }
            // A perfect 100 cannot be beaten, so the remaining foreign-key values are not scored.
            if (maxScore == 100) {
                break;
            }
        }
        TeseScore recordScore = new TeseScore(BigDecimal.valueOf(maxScore));
        recordScore.setScoreFirstMatching(firstMatch);
        recordScore.setScoreSecondMatching(secondMatch);
        recordScore.setScoreOfSecondMatching(isScoreOfSecondSearch);
        recordScore.setScoreOfSynonym(isScoreOfSynonym);

        if (context.getConfiguration().isFunnelingMode()
                && isScoreTooLowAfterFirstAndSecondSearch(context.getConfiguration(),
                standardquery, recordScore)) {

            // `search` passes true here, so under funneling a too-low foreign-key score rejects
            // the whole record.
            if (ignoreMinScoreForAverage) {
                return false;
            }
        }
        result.getDetailedScores().put(sourceColumn, recordScore);

        boolean isExactDistance = false;
        SearchComparator searchComparator = standardquery.getAlgorithm().getSearchComparator(recordScore.isScoreOfSecondMatching() ? 1 : 0);

        if (TeseExactDistance.class.isAssignableFrom(searchComparator.getClass())) {
            isExactDistance = true;
        }

        // The label check is skipped for synonym matches and exact comparators, whose scores stand
        // as computed.
        if (!isScoreOfSynonym && !isExactDistance) {

            // The comparator is cached per column in the context and built from the first query
            // that reaches this point; later records on the same column reuse it.
            LabelFKComparator labelCompare = context.getLabelComparetors().get(standardquery.getColumn());

            if (labelCompare == null) {

                labelCompare = new LabelFKComparator(sourceTable, sourceColumn, standardquery.getPrimaryKey(), standardquery.getValueAsString(), standardquery.getLocale(), standardquery.isRealScore(), standardquery.getValueFilter());
                context.getLabelComparetors().put(sourceColumn, labelCompare);
            }
            synthesisScoreForSearchFK(labelCompare.isLabelEqual(sourceTable.lookupAdaptationByPrimaryKey(recordIndex.getPrimaryKey()), isCaseInsensitive),
                    getCurrentScoreForField(result, sourceColumn), indexSearchContext.getConfiguration().getMaxScore());
        }
        return true;
    }

    /**
     * An equal label forces a full 100; otherwise a 100 obtained without equal labels is lowered
     * to a margin below the configured maximum.
     */
    private void synthesisScoreForSearchFK(boolean labelEqualsLabelCurrent, TeseScore score, double maxScore) {

        if (labelEqualsLabelCurrent) {

            score.setScoreFirstMatching(BigDecimal.valueOf(100.0));
            score.setResolvedScore(BigDecimal.valueOf(100.0));
        } else {
            if (score.getResolvedScore().doubleValue() == 100) {
                score.setScoreFirstMatching(BigDecimal.valueOf(maxScore - 0.10000000149011612));
                score.setResolvedScore(BigDecimal.valueOf(maxScore - 0.10000000149011612));
            }
        }
    }

    /**
     * Subclass hook for foreign keys reached through several hops; returning false rejects the
     * record in `search`.
     */
    protected abstract boolean processQueryMultiHop(
            String matchingPolicyCode,
            TeseScore result,
            RecordIndex recordIndex,
            TeseQuery standardquery,
            IndexSearchContext context,
            Set<SchemaNode> resolvedFields,
            boolean ignoreMinScoreForAverage,
            boolean isNarrowSearch);

    /**
     * Plain field scoring. In order, it computes the pass-0 score, stores it through
     * `addLocalScore` and tries surrogate fields when needed. It then synthesises, may run a
     * second pass, and finally applies the minimum-score and synonym rules. A false return rejects
     * the record.
     */
    private boolean processQuery(
            TeseScore result,
            RecordIndex recordIndex,
            TeseQuery standardquery,
            IndexSearchContext context,
            Set<SchemaNode> resolvedFields) {

        SchemaNode column = standardquery.getColumn();

        if (resolvedFields.contains(column)) {

            return true;
        }

        MemoryIndexHandler memoryIndexHandler = recordIndex.getIndexHandler(column, 0);
        double currentMatching = computeScore(standardquery, recordIndex, 0, memoryIndexHandler);


        // The subclass `addLocalScore` must store an entry for the column, because every following
        // step reads it back from the detailed scores.
        addLocalScore(result, column, standardquery, currentMatching, 0, false);
        SearchComparator comparator = standardquery.getAlgorithm().getSearchComparator(0);
        boolean isDateOrNumber = SearchSpecificDataTypeDistanceObject.class.isAssignableFrom(comparator.getClass());

        // Surrogate fields are tried only when the first-pass score is below the query's
        // stewardship minimum and the query defines surrogates.
        if (((TeseScore) result.getDetailedScores().get(column)).getResolvedScoreAsDouble() < standardquery.getStewardshipMinScore()) {
            if (standardquery.hasSurrogate()) {

                searchInSurrogateFields(result, recordIndex.getRawValue(), standardquery, this, recordIndex);
            }
        }
        // Synthesis is skipped for date and number comparators and once a surrogate field supplied
        // the score. A list query reaching 100 marks the column resolved and stops here.
        if (!isDateOrNumber && AddonStringUtils.isEmpty(((TeseScore) result.getDetailedScores().get(column)).getSurrogateFieldPath())) {

            synthesisScore(result, standardquery, recordIndex.getRawValue(), null);
            if (standardquery.isList()) {

                if (((TeseScore) result.getDetailedScores().get(column)).getResolvedScoreAsDouble() == 100) {

                    resolvedFields.add(column);
                    return true;
                }
            }
        }
        // The second pass needs all of the following: a resolved score below the first-search
        // minimum, a first-matching score at or below the second-matching threshold, a second
        // algorithm, and a pass-1 comparator accepted for the column.
        if (((TeseScore) result.getDetailedScores().get(column)).getResolvedScoreAsDouble() < context.getConfiguration().getMinScoreFirstSearch()
                && ((TeseScore) result.getDetailedScores().get(column)).getScoreFirstMatching().doubleValue() <= context.getConfiguration().getThresholdSecondMatching()
                && standardquery.getAlgorithm().hasSecondMatching()) {

            SearchComparator comparatorSecondSearch = standardquery.getAlgorithm().getSearchComparator(1);
            if (TeseSearchUtil.getInstance().checkAgainstSchemaNodeAndAlgorithm(column, comparatorSecondSearch)) {
                boolean isDateOrNumberSecondSearch = SearchSpecificDataTypeDistanceObject.class.isAssignableFrom(comparatorSecondSearch.getClass());
                memoryIndexHandler = recordIndex.getSecondIndexes(column);
                if (isDateOrNumberSecondSearch) {

                    normalizeScoreSecondSearchForNumberAndDate(result, standardquery, context, memoryIndexHandler, recordIndex.getRawValue().get(column));
                } else {

                    normalizeScoreSecondSearch(result, context.getConfiguration(), memoryIndexHandler, standardquery, recordIndex.getRawValue().get(column));
                }
            }
        }
        boolean ignoreMinScoreForAverage = context.getConfiguration().isIgnoreMinScoreForAverage();
        // When minimums are ignored for averaging, the low-score rejection and the synonym
        // fallback below are both skipped.
        if(!ignoreMinScoreForAverage){
        boolean isScoreTooLowAfterFirstAndSecondSearch = isScoreTooLowAfterFirstAndSecondSearch(context.getConfiguration(), standardquery,
                (TeseScore) result.getDetailedScores().get(column));

            if (context.getConfiguration().isFunnelingMode()) {
                if (isScoreTooLowAfterFirstAndSecondSearch) {
                    return false;
                }
            }
            if (isScoreTooLowAfterFirstAndSecondSearch) {
                Object value = recordIndex.getRawValue().get(column);
                // With keep-if-one-field-above-threshold and a value filter, a record value that
                // normalises to empty keeps its low score without rejection.
                if (context.getConfiguration().isKeepIfOneFieldAboveThreshold() && standardquery.hasValueFilter()) {
                    if (AddonStringUtils.isEmpty(SearchComparatorBridge.normalizeValue(comparator, standardquery, value != null ? value.toString() : null))) {

                        return true;
                    }
                }
                // The cache's null marker is converted back to null before synonym matching.
                if (TeseInMemoryCacheConfig.NULL_VALUE.equals(value)) {

                    value = null;
                }
                double score = TeseSearchUtil.getInstance().getScoreAfterSynonymMatching(standardquery, value, context.getConfiguration().getMaxScore(), context.getConfiguration().isCaseInsensitive());
                // A non-zero synonym score replaces the stored score only when higher; it is then
                // flagged as a synonym match and its surrogate data is cleared.
                if (0.0 != score && score > ((TeseScore) result.getDetailedScores().get(column)).getResolvedScore().doubleValue()) {
                    ((TeseScore) result.getDetailedScores().get(column)).setResolvedScore(BigDecimal.valueOf(score));
                    ((TeseScore) result.getDetailedScores().get(column)).setScoreFirstMatching(BigDecimal.valueOf(score));
                    ((TeseScore) result.getDetailedScores().get(column)).setScoreOfSynonym(true);
                    ((TeseScore) result.getDetailedScores().get(column)).resetSurrogateMetaData();
                }
                // Any non-zero result here is no longer reported as coming from the second match.
                if (0.0 != ((TeseScore) result.getDetailedScores().get(column)).getResolvedScoreAsDouble()) {
                    ((TeseScore) result.getDetailedScores().get(column)).setScoreOfSecondMatching(false);
                }
            }
        }
        return true;
    }

    /**
     * Sorts the results and keeps those that pass permission and filter checks. A limit above -1
     * keeps at most that many; 0 never reaches the count check after the increment, so it keeps
     * every passing key. A negative limit keeps all passing keys, restricted to the index
     * definition's filter keys when that list is not empty.
     */
    protected TeseSearchResult getResultByMaxNumberOfResult(TeseSearchResult result, TeseConfiguration configuration) {

        int numberOfResult = configuration.getNumberOfRecords();

        TeseSearchResult finalResults = new TeseSearchResult();

        TeseSearchResult sortedResult = result.sort();

        int count = 0;
        if (numberOfResult > -1) {
            for (PrimaryKey key : sortedResult.getPKList()) {

                if (TeseSearchUtil.getInstance().checkPermissionAndFilter(configuration, key)) {
                    if (!configuration.isAutoCreated()) {

                    } else {

                    }
                    finalResults.put(key, sortedResult.getScore(key));
                    count++;
                    if (count == numberOfResult) {
                        return finalResults;
                    }
                }
            }
        } else {

            // The filter-key list is applied only in the unlimited branch; the limited branch
            // relies on `checkPermissionAndFilter` alone.
            List<PrimaryKey> filterPKs = configuration.getIndexDefinition().getFilterPK();
            for (PrimaryKey key : sortedResult.getPKList()) {

                if (filterPKs != null && !filterPKs.isEmpty()) {

                    if (!filterPKs.contains(key)) {

                        continue;
                    }
                }

                if (!TeseSearchUtil.getInstance().checkPermissionAndFilter(configuration, key)) {

                    continue;
                }

                finalResults.put(key, sortedResult.getScore(key));
            }
        }
        return finalResults;
    }
}
