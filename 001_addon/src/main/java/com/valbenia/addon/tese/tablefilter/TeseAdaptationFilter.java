/*
 * Keeps or drops records by Tese scoring. A record is dropped when the configuration's filter
 * matches it or its permissions hide it; otherwise it is kept only when at least one query
 * column's detailed score is above that query's stewardship minimum. The constructor gives the
 * shared in-memory index definition these queries only when it has none yet. Each accept call
 * builds a fresh scoring policy and sets it on the shared configuration.
 */
package com.valbenia.addon.tese.tablefilter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.addon.tese.core.TeseConfiguration;
import com.valbenia.addon.tese.core.TeseEngineProvider;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.TeseScore;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.core.memorymanager.MapForSearchManager;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;
import com.valbenia.addon.tese.core.memorymanager.ValueAccessorOnValues;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.TableIndex;
import com.valbenia.addon.tese.core.memorymanager.searching.BaseLine;
import com.valbenia.addon.tese.core.memorymanager.searching.IndexSearchContext;
import com.valbenia.addon.tese.core.memorymanager.searching.TeseScoringPolicy;

import java.util.List;

public final class TeseAdaptationFilter implements AdaptationFilter {

  private TeseConfiguration teseConfiguration;
  private List<TeseQuery> queries;

  public TeseAdaptationFilter(TeseConfiguration teseConfiguration, List<TeseQuery> queries) {
    this.teseConfiguration = teseConfiguration;

    InMemoryTableIndexDefinition inMemoryTableIndexDefinition = this.teseConfiguration
        .getIndexDefinition().getInMemoryTableIndexDefinition();

    // Queries are stored only when the definition has no raw queries yet, so a later filter with
    // other queries leaves the earlier ones in the definition while this instance still scores
    // with its own list.
    if (inMemoryTableIndexDefinition.getRawQueries().isEmpty()) {

      inMemoryTableIndexDefinition.setRawQueries(queries);
      this.teseConfiguration.getIndexDefinition().setQueries(queries);
    }

    this.queries = queries;
  }

  @Override
  public boolean accept(final Adaptation record) {
    final boolean hasFilter = this.teseConfiguration.hasFilter();
    // A true result from the configuration's filter excludes the record, so the filter names
    // records to drop, not records to keep.
    if (hasFilter && this.teseConfiguration.getFilter().filter(record)) {
      return false;
    }

    if (this.teseConfiguration.hasPermissions()
        && this.teseConfiguration.getPermissions().getAdaptationAccessPermission(record).isHidden()) {
      return false;
    }

    return scoreIsAboveThreshold(this.teseConfiguration, this.queries, record);
  }

  @SuppressWarnings("rawtypes")
  private boolean scoreIsAboveThreshold(TeseConfiguration teseConfiguration, List<TeseQuery> queries,
      Adaptation record) {
    // Null inputs are logged and the record is rejected rather than throwing.
    if (queries == null || teseConfiguration == null) {
      TeseLogger.getLoggingCategory().error("Input Data is null or empty");
      return false;
    }

    final TableIndex cache = TeseEngineProvider.getInstance().getTeseEngine().getTableIndex(teseConfiguration);
    // Looks up the indexed entry for this record by its occurrence primary key in the table index
    // held by the engine.
    final RecordIndex recordIndex = cache.getMemoryIndex(record.getOccurrencePrimaryKey());

    final MapForSearchManager mapForSearch = new MapForSearchManager();

    TeseScoringPolicy scoringPolicy = new TeseScoringPolicy();
    scoringPolicy.setBaseLine(
        new BaseLine(mapForSearch.getBaseScoresFirstSearch(), mapForSearch.getBaseScoresSecondSearch()));
    // Replaces the scoring policy on the configuration, so each accept call overwrites the policy
    // set by the previous call.
    teseConfiguration.setScoringPolicy(scoringPolicy);

    final ValueAccessorOnValues baseValues = new ValueAccessorOnValues();

    // baseValues keeps growing across iterations, so each query's base score is injected with the
    // values of all queries handled so far, its own included.
    for (TeseQuery query : queries) {
      baseValues.addValue(query.getColumn(), query.getValue());
      TeseSearchUtil.getInstance()
          .injectBaseScoreFirstSearch(mapForSearch, scoringPolicy, baseValues, query);
    }

    IndexSearchContext indexSearchContext = TeseSearchUtil.getInstance().createIndexSearchContextForTese(
        teseConfiguration, queries, mapForSearch, queries);
    scoringPolicy.setIndexSearchContext(indexSearchContext);

    final TeseScore score = recordIndex.score("", indexSearchContext);

    // Columns without a detailed score are skipped, and the comparison is strict: with a minimum
    // of 0.8, a score of exactly 0.8 does not keep the record, while 0.81 returns true at once.
    for (TeseQuery query : queries) {
      TeseScore detailScore = (TeseScore) score.getDetailedScores().get(query.getColumn());

      if (detailScore == null) {
        continue;
      } else if (detailScore.getResolvedScoreAsDouble() > query.getStewardshipMinScore()) {
        return true;
      }
    }

    return false;
  }
}
