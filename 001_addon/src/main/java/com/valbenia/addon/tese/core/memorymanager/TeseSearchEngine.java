/*
 * Runs in-memory record searches over a table and folds in matches found through relations to
 * other tables. search times and guards processSearch, which splits the queries into standard and
 * relation queries through the shared TeseSearchUtil singleton, builds a search context and
 * scoring policy, and runs the standard queries against the table index. Each relation query then
 * re-enters search on the related table, once per related record, and maps the scored matches back
 * to source-table keys by reverse foreign-key lookups. The per-column results are merged by
 * synthesisResult. The remaining methods expose the raw per-table index built under the addon's
 * fixed name.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.tese.core.TeseConfiguration;
import com.valbenia.addon.tese.core.TeseEngine;
import com.valbenia.addon.tese.core.TeseFilter;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.TeseQueryForRelationWithJoinTable;
import com.valbenia.addon.tese.core.TeseQueryForRelationWithoutJoinTable;
import com.valbenia.addon.tese.core.TeseScore;
import com.valbenia.addon.tese.core.TeseSearchResult;
import com.valbenia.addon.tese.core.TeseSearchResultIterator;
import com.valbenia.addon.tese.core.common.TeseConstants;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.core.filter.GlobalFilter;
import com.valbenia.addon.tese.core.filter.PrimaryKeyFilter;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.IndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.MatchingIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.RawTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.handler.RawTableIndexHandler;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.TableIndex;
import com.valbenia.addon.tese.core.memorymanager.searching.BaseLine;
import com.valbenia.addon.tese.core.memorymanager.searching.IndexSearchContext;
import com.valbenia.addon.tese.core.memorymanager.searching.ScoringPolicy;
import com.valbenia.addon.tese.core.memorymanager.searching.TeseScoringPolicy;
import com.valbenia.addon.tese.org.apache.lucene.queryParser.ParseException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no fields; all index and cache state lives behind TeseSearchUtil.getInstance() or inside
 * the configuration objects passed in.
 */
public final class TeseSearchEngine implements TeseEngine 
{
	


    /**
     * {@inheritDoc}
    */
    @Override
    public TableIndex getTableIndex(TeseConfiguration configuration) {
        // Taken before the try so that the finally block can log the elapsed time whether the
        // lookup returns or throws.
        long startTime = System.currentTimeMillis();
        try {

            AdaptationTable table = configuration.getTable();
            IndexDefinition indexDefinition = configuration.getIndexDefinition();

            return TeseSearchUtil.getInstance().getTableIndex(table, indexDefinition);

        } catch (Exception ex) {
            if (TeseLogger.getLoggingCategory().isDebug()) {
                TeseLogger.getLoggingCategory().debug(ex.getMessage());
            }
            // The failure reaches the caller: no search goes on without its table index.
            throw ex;
        } finally {
            if (TeseLogger.getLoggingCategory().isDebug()) {
                long endTime = System.currentTimeMillis();
                TeseLogger.getLoggingCategory()
                .debug("Total time for getTableIndex: " + (endTime - startTime) + " ms.");
            }

        }
    }

    /**
     * {@inheritDoc}
    */
    @Override
    public void loadCache(AdaptationTable table, IndexDefinition indexDefinition) {
        // Only warms the index for this table and definition; the returned index is discarded.
        TeseSearchUtil.getInstance().getTableIndex(table, indexDefinition);
    }

    /**
     * {@inheritDoc}
    */
    @Override
    public TeseSearchResult search(TeseConfiguration configuration, List<TeseQuery> globalQueries) {

        // Only ParseException is caught here, so the IllegalArgumentException raised by
        // processSearch on null input still reaches the caller.
        try {

            long startTime = System.currentTimeMillis();

            TeseSearchResult processSearch = processSearch(configuration, globalQueries);

            if (TeseLogger.getLoggingCategory().isDebug()) {

                long endTime = System.currentTimeMillis();

                if (TeseLogger.getLoggingCategory().isDebug()) {
                    TeseLogger.getLoggingCategory().debug("Total time for search: " + (endTime - startTime) + " ms.");
                }

            }

            return processSearch;

        } catch (ParseException ex) {

            TeseLogger.getLoggingCategory().error("Unexpected error.", ex);

            // The null check guards the second log line, since search can be reached with a null
            // configuration.
            if (configuration != null) {
                TeseLogger.getLoggingCategory()
                .error("Error when processSearch on table : " + configuration.getTable().toPublicReference(), ex);
            }
        }

        // Reached only after a ParseException; callers then get an empty result instead of an
        // exception.
        return new TeseSearchResult();
    }

    /**
     * process the parsed search.
     *
     * @param configuration            the configuration
     * @param globalQueries            the globalQueries
     *
     * @return TeseSearchResult
     * @throws ParseException if a query cannot be parsed
     */
    private TeseSearchResult processSearch(TeseConfiguration configuration,
            List<TeseQuery> globalQueries) throws ParseException {

        long start = System.currentTimeMillis();

        try {

            // Null input is rejected, while an empty query list is valid and yields an empty
            // result without touching the index.
            if ((globalQueries == null) || (configuration == null)) {
                throw new IllegalArgumentException("Input Data is null or empty");
            }
            if (globalQueries.isEmpty()) {
                return new TeseSearchResult();
            }

            List<TeseQuery> standardQueries = new ArrayList<>();
            List<TeseQuery> specialQueries = new ArrayList<>();
            MapForSearchManager mapForSearch = new MapForSearchManager();

            // Splits globalQueries into standardQueries and specialQueries (the relation queries),
            // filling the caller-supplied lists and mapForSearch in place; every later step reads
            // those lists.
            TeseSearchUtil.getInstance()
            .extractStandardQueries(configuration, globalQueries, standardQueries, specialQueries,
                    mapForSearch);

            IndexSearchContext context;
            ScoringPolicy policy;
            // IF Configuration is a MatchingIndexDefinition
            if (MatchingIndexDefinition.class.isInstance(configuration.getIndexDefinition())) {
                context = TeseSearchUtil.getInstance()
                        .createIndexSearchContextForPredicates(configuration, standardQueries, mapForSearch,globalQueries);
                policy = context.getConfiguration().getScoringPolicy();
                if (policy == null) {
                    throw new IllegalArgumentException("Matching Policy is null");
                }
            }
            // Else we use Tese
            else {
                context = TeseSearchUtil.getInstance()
                        .createIndexSearchContextForTese(configuration, standardQueries, mapForSearch,globalQueries);
                policy = new TeseScoringPolicy();
                configuration.setScoringPolicy(policy);
            }
            // The policy is bound to this search's context and to the base scores gathered during
            // extraction before scanStandardQueries receives it.
            policy.setIndexSearchContext(context);
            policy.setBaseLine(new BaseLine(mapForSearch.getBaseScoresFirstSearch(),mapForSearch.getBaseScoresSecondSearch()));

            // Size captured before scanStandardQueries runs, so the check before the standard
            // search uses the list as extracted.
            int standardQueriesSize = standardQueries.size();

            List<TeseQuery> queriesForSurrogate = new ArrayList<>();
            //Extract standardQueries
            TeseSearchUtil.getInstance().scanStandardQueries(configuration, standardQueries, mapForSearch,
                    context, policy, queriesForSurrogate);
            // Surrogate queries go first, then the standard queries; the combined list is set as
            // raw queries on the in-memory definition before getTableIndex is called.
            List<TeseQuery> queriesForIndex = new ArrayList<>();
            queriesForIndex.addAll(queriesForSurrogate);
            queriesForIndex.addAll(standardQueries);

            configuration.getIndexDefinition().getInMemoryTableIndexDefinition().setRawQueries(queriesForIndex);

            // This may be null, because getTableIndex returns null when the table has no index handler.
            mapForSearch.setTableIndex(getTableIndex(configuration));

            long startTimeForStandardQueries = System.currentTimeMillis();

            // With no standard queries the indexed search is skipped, and only relation queries
            // contribute results.
            if (standardQueriesSize > 0) {
                TeseSearchUtil.getInstance().searchWithStandardQueries(configuration, standardQueries, mapForSearch,context);
            }

            if (TeseLogger.getLoggingCategory().isDebug()) {

                long endTime = System.currentTimeMillis();
                TeseLogger.getLoggingCategory().debug("Total time for standard queries : " + (endTime - startTimeForStandardQueries) + " ms.");
            }

            Map<SchemaNode, TeseSearchResult> resultsForSpecialQueries = new HashMap<>();
            long startTimeForSpecialQueries = System.currentTimeMillis();

            // Each relation query triggers a full nested search on the related table, so this
            // loop's cost grows with the number of related records.
            for (TeseQuery query : specialQueries) {

                long startTime = System.currentTimeMillis();
                // A special query of neither relation kind adds no entry to the results map,
                // though its time is still logged.
                if (query.isForRelationWithoutJoinTable()) {

                    // Passing null for sourceTableAdaptations means no restriction to a given set
                    // of source records on this path.
                    resultsForSpecialQueries.put(query.getColumn(),
                            searchRelationWithoutJoinTable(query, null, configuration));

                } else if (query.isForRelationWithJoinTable()) {

                    resultsForSpecialQueries.put(query.getColumn(),
                            searchRelationWithJoinTable(query, null, configuration));
                }

                if (TeseLogger.getLoggingCategory().isDebug()) {

                    long endTime = System.currentTimeMillis();

                    TeseLogger.getLoggingCategory().debug("Time for search in " + query.normalizeColumnName()
                    + ": " + (endTime - startTime) + " ms.");
                }
            }

            if (TeseLogger.getLoggingCategory().isDebug()) {

                long endTime = System.currentTimeMillis();
                TeseLogger.getLoggingCategory().debug(
                        "Total time for special queries : " + (endTime - startTimeForSpecialQueries) + " ms.");
            }

            // LinkedHashMap keeps standard-query results ahead of relation results; a relation
            // result whose column matches a standard one replaces it.
            Map<SchemaNode, TeseSearchResult> resultsAllQueries = new LinkedHashMap<>();

            resultsAllQueries.putAll(mapForSearch.getResultsForStandardQueries());
            resultsAllQueries.putAll(resultsForSpecialQueries);
            List<TeseQuery> allQueries = new ArrayList<>();
            allQueries.addAll(standardQueries);
            allQueries.addAll(specialQueries);
            // allQueries follows the same order, standard then special, as the merged result map.
            return TeseSearchUtil.getInstance().synthesisResult(allQueries, resultsAllQueries, configuration, mapForSearch.getSearchSearchResult());

        } finally {
            if (TeseLogger.getLoggingCategory().isDebug()) {
                TeseLogger.getLoggingCategory().debug("Total time for all queries : " + (System.currentTimeMillis() - start) + " ms.");
            }
        }
    }

    /**
     * searchRelationWithJoinTable
     *
     * @param query                    query
     *
     * @return search result
     */
    private TeseSearchResult searchRelationWithJoinTable(TeseQuery query, Set<Adaptation> sourceTableAdaptations, TeseConfiguration teseConfiguration) {

        // The cast relies on the caller having checked isForRelationWithJoinTable.
        TeseQueryForRelationWithJoinTable queryForRelation = (TeseQueryForRelationWithJoinTable) query;
        RequestResult requestResult = queryForRelation.getRelationRecordsInJoinTable();
        TeseSearchResult sourceTableResult = new TeseSearchResult();

        SchemaNode fkToTargetTable = queryForRelation.getFkToTargetTable();

        try {

            Adaptation recordInJoinTable;
            // Shared across all join rows of this query, so a target record referenced by several
            // join rows is searched only once.
            Set<String> processedRecordsInTargetTable = new HashSet<>();
            while ((recordInJoinTable = requestResult.nextAdaptation()) != null) {

                // A multi-occurrence FK field is read as a list and each value searched; a single
                // field is read as one string.
                if (fkToTargetTable.getMaxOccurs() > 1) {

                // If maxOccurs is greater than one, we have a multivalue FK to target table.
                    List<String> fkToTargetTableValues = recordInJoinTable
                            .getList(fkToTargetTable.getPathInAdaptation());

                    for (String fkToTargetTableValue : fkToTargetTableValues) {
                        searchInTargetTable(fkToTargetTableValue, processedRecordsInTargetTable, queryForRelation,
                                sourceTableResult, sourceTableAdaptations, teseConfiguration);
                    }

                } else {

                    String fkToTargetTableValue = recordInJoinTable.getString(fkToTargetTable.getPathInAdaptation());
                    searchInTargetTable(fkToTargetTableValue, processedRecordsInTargetTable, queryForRelation,
                            sourceTableResult, sourceTableAdaptations, teseConfiguration);

                }
            }
        } finally {
            // Closed in finally so the request is released even if a nested search throws.
            requestResult.close();
        }
        return sourceTableResult;
    }

    /**
     * Search searchInTargetTable on Relation With Join Table.
     *
     * @param fkToTargetTableValue fkToTarget table value
     * @param processedRecordsInTargetTable processed records in target table
     * @param queryForRelation queryForRelation
     * @param sourceTableResult source table result
     * @param sourceTableAdaptations source table adaptation
     * @param teseConfiguration teseConfiguration
     */
    private void searchInTargetTable(String fkToTargetTableValue, Set<String> processedRecordsInTargetTable, TeseQueryForRelationWithJoinTable queryForRelation, TeseSearchResult sourceTableResult, Set<Adaptation> sourceTableAdaptations, TeseConfiguration teseConfiguration) {

        /*************************************************************************************************************
         * Searches the target records (of the relation) linked to each record
         ************************************************************************************************************/
        AdaptationTable targetTable = queryForRelation.getRelationTeseConfiguration().getTable();

        // We check if it's not empty
        if (AddonStringUtils.isEmpty(fkToTargetTableValue)) {
            return;
        }

        // The FK value is parsed as a formatted primary key; a key with no matching record, or an
        // empty value, is silently skipped.
        Adaptation targetRecord = targetTable
                .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(fkToTargetTableValue));

        // We check if it's not null
        if (targetRecord == null) {
            return;
        }

        // We check if it's not been already processed
        if (processedRecordsInTargetTable.contains(targetRecord.getOccurrencePrimaryKey().format())) {
            return;
        }

        // Marked as processed before its search runs, using the formatted PK string as the key.
        processedRecordsInTargetTable.add(targetRecord.getOccurrencePrimaryKey().format());

        TeseConfiguration teseConfigurationTarget = queryForRelation.getRelationTeseConfiguration();
        // The cast assumes the relation's target configuration always uses a
        // MatchingIndexDefinition.
        MatchingIndexDefinition indexDefinition = (MatchingIndexDefinition) teseConfigurationTarget.getIndexDefinition();
        // We check if it's a filterby association
        List<SchemaNode> filterbyNodes = indexDefinition.getFilterbyNodes();
        if(filterbyNodes != null && !filterbyNodes.isEmpty()){
            // When the target definition has filterby nodes, the configuration is cloned with this
            // record's values, so the filter set below goes on the clone; otherwise it goes on the
            // shared relation configuration.
            Map<SchemaNode,String> filterbyValues = feedFilterbyValues(targetRecord,filterbyNodes);
            teseConfigurationTarget = teseConfigurationTarget.cloneForRelation(filterbyValues);
        }

        // The existing filter is kept and combined with a filter on the target record's own key,
        // so the nested search is limited to that record.
        List<TeseFilter> filters = new ArrayList<>();
        TeseFilter originalFilter = teseConfigurationTarget.getFilter();
        if (originalFilter != null) {
            filters.add(originalFilter);
        }
        // We add a filter for the primary key.
        TeseFilter primaryKeyFilter = new PrimaryKeyFilter(targetRecord.getOccurrencePrimaryKey());
        filters.add(primaryKeyFilter);
        // We use a global filter
        GlobalFilter globalFilter = new GlobalFilter(filters);
        teseConfigurationTarget.setFilter(globalFilter);

        // And then we search in the target tables
        TeseSearchResult resultForTarget;
        // The original filter is restored in finally; without it the shared configuration would
        // keep the single-record filter for every later search, even after an exception.
        try {
            resultForTarget = search(teseConfigurationTarget,
                    queryForRelation.getQueriesForRecord(targetRecord));
        } finally {
            teseConfigurationTarget.setFilter(originalFilter);
        }

        // Folds the target record itself and its matches back onto source-table keys through the
        // join table.
        cumulateResultWithJoinTable(targetRecord, sourceTableResult, resultForTarget, sourceTableAdaptations,
                queryForRelation, teseConfiguration);

    }


    /**
     * searchRelationWithoutJoinTable
     *
     * @param query                    query
     *
     * @return search result
     */
    private TeseSearchResult searchRelationWithoutJoinTable(TeseQuery query, Set<Adaptation> sourceTableAdaptations, TeseConfiguration teseConfiguration) {

        // The cast relies on the caller having checked isForRelationWithoutJoinTable.
        TeseQueryForRelationWithoutJoinTable queryForRelation = (TeseQueryForRelationWithoutJoinTable) query;
        RequestResult requestResult = queryForRelation.getRelationRecordsInTargetTable();
        TeseSearchResult sourceTableResult = new TeseSearchResult();

        try {

            Adaptation record;

            // Unlike the join-table path there is no de-duplication here: each returned target
            // record gets its own nested search.
            while ((record = requestResult.nextAdaptation()) != null) {

            // The target tables are searched for each record
                TeseConfiguration configuration = queryForRelation.getRelationTeseConfiguration();
                MatchingIndexDefinition indexDefinition = (MatchingIndexDefinition) configuration.getIndexDefinition();
                List<SchemaNode> filterbyNodes = indexDefinition.getFilterbyNodes();
                if(filterbyNodes != null && !filterbyNodes.isEmpty()){
                    Map<SchemaNode,String> filterbyValues = feedFilterbyValues(record,filterbyNodes);
                    // Cloned per record so the filterby values of one record do not carry over to
                    // the next.
                    configuration = configuration.cloneForRelation(filterbyValues);
                }

                // Re-enters the public search, so a ParseException in the nested search yields an
                // empty result for this record instead of aborting the loop.
                TeseSearchResult resultForRecord = search(configuration,
                        queryForRelation.getQueriesForRecord(record));

                cumulateResultWithoutJoinTable(sourceTableResult, resultForRecord, sourceTableAdaptations,
                        queryForRelation, teseConfiguration);
            }
        } finally {
            requestResult.close();
        }
        return sourceTableResult;
    }

    /**
     * Credits source records in two passes: first those linked to the target record itself, then
     * those linked to each record that matched it.
     */
    private void cumulateResultWithJoinTable(Adaptation targetRecord, TeseSearchResult sourceTableResult,
            TeseSearchResult resultForTarget, Set<Adaptation> sourceTableAdaptations,
            TeseQueryForRelationWithJoinTable queryForRelation, TeseConfiguration teseConfiguration) {

        /* Target record */
        TeseScore score = new TeseScore();
        // The target record is credited with a full score of 100 for both resolved and
        // first-matching values, and the funneling threshold is not applied to it.
        score.setResolvedScore(BigDecimal.valueOf(100d));
        score.setScoreFirstMatching(BigDecimal.valueOf(100d));

        cumulateResultWithJoinTableOnTargetRecord(queryForRelation, teseConfiguration, targetRecord.getOccurrencePrimaryKey(), sourceTableResult, sourceTableAdaptations, score);

        /* Matching records in target table */
        double relationMinScore = queryForRelation.getStewardshipMinScore();
        // In funneling mode, matches whose resolved score is below the relation's stewardship
        // minimum are dropped; for example, with a minimum of 80 a match at 75 is skipped, while
        // one at 80 is kept.
        TeseSearchResultIterator iterator = resultForTarget.iterator();
        while (iterator.hasNext()) {
            iterator.moveToNext();
            score = iterator.getScore();

            /* If we are in funneling mode check that the score is valid. */
            if (teseConfiguration.isFunnelingMode()
                    && (score.getResolvedScore().doubleValue() < relationMinScore)) {
                continue;
            }

            PrimaryKey pkInTargetTable = iterator.getPrimaryKey();
            cumulateResultWithJoinTableOnTargetRecord(queryForRelation, teseConfiguration, pkInTargetTable, sourceTableResult, sourceTableAdaptations, score);
        }
    }

    /**
     * Finds the join rows pointing at the given target key and reverse-looks-up every source key
     * they hold, crediting each with the same score instance.
     */
    private void cumulateResultWithJoinTableOnTargetRecord(TeseQueryForRelationWithJoinTable queryForRelation, TeseConfiguration teseConfiguration, PrimaryKey pkInTargetTable, TeseSearchResult sourceTableResult, Set<Adaptation> sourceTableAdaptations, TeseScore score) {

        SchemaNode fkToSourceTable = queryForRelation.getFkToSourceTable();
        AdaptationTable joinTable = queryForRelation.getJoinTable();
        SchemaNode fkToTargetTable = queryForRelation.getFkToTargetTable();

        /* PK of the pivot record, which is skipped in the reverse lookup */
        PrimaryKey sourceTablePivotPK = queryForRelation.getSourceTablePivotPK();

        /* To see if a source record is autoCreated */
        List<Boolean> isAutoCreated = new ArrayList<>();
        // Single-element list used as a mutable flag shared by every reverse lookup in this call;
        // slot 0 holds the current autoCreated state.
        isAutoCreated.add(queryForRelation.isAutoCreated());

        /* Run search into joint table */
        String request = Path.SELF.add(fkToTargetTable.getPathInAdaptation()).format() + "=" + XPathExpressionHelper.encodeLiteralStringWithDelimiters(pkInTargetTable.format());
        // Builds an XPath predicate equating the join table's FK-to-target field with the target
        // key, encoded as a delimited string literal.
        RequestResult requestResult = joinTable.createRequestResult(request);

        try {
            Adaptation recordInJoinTable;
            while ((recordInJoinTable = requestResult.nextAdaptation()) != null) {

                // A multi-occurrence FK to the source table means one join row can link several
                // source records.
                if (fkToSourceTable.getMaxOccurs() > 1) {

                    // If maxOccurs is greater than one, we have a multivalue FK to source table.
                    List<String> fkToSourceTableValues = recordInJoinTable
                            .getList(fkToSourceTable.getPathInAdaptation());
                    for (String fkToSourceTableValue : fkToSourceTableValues) {
                        reverseLookupInSourceTable(fkToSourceTableValue, sourceTablePivotPK, teseConfiguration,
                                sourceTableAdaptations, sourceTableResult, score, isAutoCreated);
                    }

                } else {
                    String fkToSourceTableValue = recordInJoinTable.getString(fkToSourceTable.getPathInAdaptation());
                    reverseLookupInSourceTable(fkToSourceTableValue, sourceTablePivotPK, teseConfiguration,
                            sourceTableAdaptations, sourceTableResult, score, isAutoCreated);
                }
            }
        } finally {
            requestResult.close();
        }
    }

    /**
     * Maps each scored target-table match back to source records through the target record's FK to
     * the source table.
     */
    private void cumulateResultWithoutJoinTable(TeseSearchResult sourceTableResult, TeseSearchResult resultForRecord, Set<Adaptation> sourceTableAdaptations, TeseQueryForRelationWithoutJoinTable queryForRelation, TeseConfiguration teseConfiguration) {

        AdaptationTable targetTable = queryForRelation.getRelationTeseConfiguration().getTable();
        SchemaNode fkToSourceTable = queryForRelation.getFkToSourceTable();
        double relationMinScore = queryForRelation.getStewardshipMinScore();
        /* PK of the pivot record, which is skipped in the reverse lookup */
        PrimaryKey sourceTablePivotPK = queryForRelation.getSourceTablePivotPK();

        /* To see if a source record is autoCreated */
        List<Boolean> isAutoCreated = new ArrayList<>();
        // Shared by all reverse lookups for this record's result, so once an autoCreated source
        // record is credited, later autoCreated ones in the same call are skipped.
        isAutoCreated.add(queryForRelation.isAutoCreated());

        TeseSearchResultIterator iterator = resultForRecord.iterator();

        while (iterator.hasNext()) {

            iterator.moveToNext();
            TeseScore score = iterator.getScore();

            /* If we are in funneling mode check that the score is valid. */
            if (teseConfiguration.isFunnelingMode()
                    && (score.getResolvedScore().doubleValue() < relationMinScore)) {
                continue;
            }

            PrimaryKey pkInTargetTable = iterator.getPrimaryKey();
            // The key comes from the nested search result, so the record is looked up in the
            // relation's target table.
            Adaptation recordInTargetTable = targetTable.lookupAdaptationByPrimaryKey(pkInTargetTable);

            if (fkToSourceTable.getMaxOccurs() > 1) {

            // If maxOccurs is greater than one, we have a multivalue FK to source table.
                List<String> fkValues = recordInTargetTable.getList(fkToSourceTable.getPathInAdaptation());

                for (String fkValue : fkValues) {
                    reverseLookupInSourceTable(fkValue, sourceTablePivotPK, teseConfiguration,
                            sourceTableAdaptations, sourceTableResult, score, isAutoCreated);

                }
            } else {

                String fkValue = recordInTargetTable.getString(fkToSourceTable.getPathInAdaptation());

                reverseLookupInSourceTable(fkValue, sourceTablePivotPK, teseConfiguration, sourceTableAdaptations,
                        sourceTableResult, score, isAutoCreated);
            }
        }
    }

    /**
     * In order to search in the source table, we have to make a reverse lookup.
     *
     * reverseLookupInSourceTable
     *
     * @param fkToSourceTableValue     fkToSourceTableValue
     * @param sourceTablePivotPK       source table pivot pk
     * @param teseConfiguration        teseConfiguration
     * @param sourceTableAdaptations   sourceTableAdaptations
     * @param sourceTableResult        sourceTableResult
     * @param score                    score
     * @param isAutoCreated            isAutoCreated
     */
    private void reverseLookupInSourceTable(String fkToSourceTableValue, PrimaryKey sourceTablePivotPK, TeseConfiguration teseConfiguration, Set<Adaptation> sourceTableAdaptations, TeseSearchResult sourceTableResult, TeseScore score, List<Boolean> isAutoCreated) {

        // The source table is the table of the outer configuration, not the relation's target
        // table.
        AdaptationTable sourceTable = teseConfiguration.getTable();

        if (AddonStringUtils.isEmpty(fkToSourceTableValue)) {
            return;
        }

        // Compared with the pivot key so the record the relation starts from is never credited
        // with a link to itself.
        PrimaryKey pkInSourceTable = PrimaryKey.parseString(fkToSourceTableValue);

        // If the source table record of the relation is the pivot record, don't create a relation for it
        if (pkInSourceTable.equals(sourceTablePivotPK)) {
            return;
        }

        Adaptation recordInSourceTable = sourceTable.lookupAdaptationByPrimaryKey(pkInSourceTable);

        if (recordInSourceTable == null) {
            return;
        }

        // Read from the addon's metadata field on the source record.
        boolean autoCreated = recordInSourceTable.get_boolean(TeseConstants.DAQAMETADATA._DaqaMetaData_AutoCreated);

        // no need to create a relation between two autoCreated records
        if (isAutoCreated.get(0) && autoCreated) {
            return;
        }

        // store the autoCreated value of the current record
        if (autoCreated) {
            // Inserting at index 0 makes the flag true for every later lookup sharing this list;
            // it is set before the active and filter checks, so a record rejected below still sets
            // it.
            isAutoCreated.add(0, autoCreated);
        }

        // if the record in source Table is not active, don't create a relation for this record
        MatchingIndexDefinition indexDefinition = (MatchingIndexDefinition) teseConfiguration.getIndexDefinition();
        List<PrimaryKey> activeRecords = indexDefinition.getFilterPK();
        // An empty filter list places no restriction; otherwise only source records whose key is
        // listed are credited.
        if (!activeRecords.isEmpty() && !activeRecords.contains(recordInSourceTable.getOccurrencePrimaryKey())) {
            return;
        }

        // We check if the found record fits the relationalMatchingFilter
        TeseFilter relationalFilter = teseConfiguration.getRelationalMatchingFilter();
        // The relational matching filter is applied as an XPath predicate built for the source
        // table node.
        if ((relationalFilter != null) && !recordInSourceTable
                .matches(relationalFilter.getAcceptPredicate(sourceTable.getTableNode()))) {
            return;
        }

        // We check if the found record fits the filter
        if (teseConfiguration.hasFilter()) {
            // In predicate mode an empty predicate accepts every record; otherwise filter(record)
            // returning true excludes the record.
            if (teseConfiguration.getFilter().getMode().isPredicate()) {
                String acceptPredicate = teseConfiguration.getFilter()
                        .getAcceptPredicate(teseConfiguration.getTable().getTableNode());
                if (!AddonStringUtils.isEmpty(acceptPredicate) && !recordInSourceTable.matches(acceptPredicate)) {
                    return;
                }
            } else {
                if (teseConfiguration.getFilter().filter(recordInSourceTable)) {
                    return;
                }
            }
        }

        // If the source table adaptations is given, we only want the result where the source record is within
        // sourceTableAdaptations
        if (sourceTableAdaptations != null) {
            // Restricts credits to a caller-supplied set of source records; processSearch passes
            // null, so this check never applies on that path.
            if (!sourceTableAdaptations.contains(recordInSourceTable)) {
                return;
            }
        }

        // If the result already contains the source record, we only keep the higher score
        if (sourceTableResult.hasScore(pkInSourceTable)) {
            // On duplicates the strictly higher resolved score wins; for example, an existing 70
            // is replaced by 85, while an equal score keeps the first entry.
            if (sourceTableResult.getScore(pkInSourceTable).getResolvedScore().compareTo(score.getResolvedScore()) < 0) {
                sourceTableResult.replace(pkInSourceTable, score);
            }
        } else {
            sourceTableResult.put(pkInSourceTable, score);
        }
    }




    /**
     * {@inheritDoc}
    */
    @Override
    public RawTableIndexHandler storeTableRawValue(AdaptationTable tableName) {
        // Builds a raw-table definition under the addon's fixed name and the table's formatted
        // path, then casts the index it returns to the raw handler type.
        return (RawTableIndexHandler) new RawTableIndexDefinition(
                "ebx-addon-tese",
                tableName.getTablePath().format()).getTableIndex(tableName);
    }

    /**
     * {@inheritDoc}
    */
    @Override
    public List<PrimaryKey> getAllRecordsInCluster(AdaptationTable table, Integer clusterId) {
        // Returns an empty list when no raw index handler exists for the table instead of
        // returning null.
        List<PrimaryKey> result = new LinkedList<>();

        RawTableIndexHandler rawTable = (RawTableIndexHandler) new RawTableIndexDefinition(
                "ebx-addon-tese",
                table.getTablePath().format()).getTableIndex(table);
        if (rawTable != null) {
            result.addAll(rawTable.getPKByCluster(clusterId));
        }
        return result;
    }

    /**
     * {@inheritDoc}
    */
    @Override
    public List<PrimaryKey> getAllActiveRecordsInCluster(AdaptationTable table, Integer clusterId) {
        // Same lookup as getAllRecordsInCluster, but reads the keys marked active in the cluster.
        List<PrimaryKey> result = new LinkedList<>();

        RawTableIndexHandler rawTable = (RawTableIndexHandler) new RawTableIndexDefinition(
                "ebx-addon-tese",
                table.getTablePath().format()).getTableIndex(table);
        if (rawTable != null) {
            result.addAll(rawTable.getActivePKByCluster(clusterId));
        }
        return result;
    }


    /**
     * Builds the per-record values used by cloneForRelation to narrow the relation's
     * configuration.
     */
    private Map<SchemaNode, String> feedFilterbyValues(Adaptation record, List<SchemaNode> filterByNodes) {
        Map<SchemaNode, String> filterValue = new HashMap<>();
        for (SchemaNode node : filterByNodes) {
            Object obj = record.get(node.getPathInAdaptation());
            // A missing value is still stored, as a null entry, so every filterby node appears in
            // the map.
            if (obj == null) {
                filterValue.put(node, null);
                continue;
            }
            // Non-null values are formatted to their XML Schema string form through the node's own
            // formatter.
            filterValue.put(node, node.formatToXsString(obj));
        }
        return filterValue;
    }
}
