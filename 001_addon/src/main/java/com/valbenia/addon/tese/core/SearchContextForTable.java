/*
 * Gathers the inputs for searching one table and turns them into a TeseConfiguration when
 * constructed. The retrieval threshold serves as both minimum scores and as the second-matching
 * threshold, so the configuration's threshold check always passes; a null table still makes it
 * throw IllegalArgumentException. Only standard queries feed the index definition, while
 * getQueries returns the full list.
 */
package com.valbenia.addon.tese.core;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.TeseIndexDefinition;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

public class SearchContextForTable {

  private final Session session;
  private final AdaptationTable currentTable;
  private final List<TeseQuery> queries;
  private final TeseFilter filter;
  private boolean terminated;
  private final long lastUpdateForIndexing;

  private TeseConfiguration configuration;

  public SearchContextForTable(int numberOfResults,
      double thresholdRetrieval,
      Session session,
      AdaptationTable table,
      List<TeseQuery> queries,
      TeseFilter filter,
      boolean checkPermission,
      long lastUpdateForIndexing) {
    this.currentTable = table;
    this.queries = queries;
    this.filter = filter;
    this.session = session;
    this.lastUpdateForIndexing = lastUpdateForIndexing;

    // With thresholdRetrieval 70 this gives minimum scores 70 and 70, second-matching threshold
    // 70, maximum 100 and funneling off.
    this.configuration = new TeseConfiguration(numberOfResults,
        thresholdRetrieval,
        thresholdRetrieval,
        100.0,
        thresholdRetrieval,
        false,
        table,
        filter);

    this.configuration.setKeepIfOneFieldAboveThreshold(true);

    List<TeseQuery> indexingQueries = new ArrayList<>();
    for (TeseQuery query : queries) {
      if (!query.isStandard()) {
        continue;
      }
      indexingQueries.add(query);
    }

    this.configuration.setIndexDefinition(new TeseIndexDefinition(indexingQueries, this.lastUpdateForIndexing));

    // When false, permissions and session stay null, so hasPermissions reports false; when true,
    // session must be non-null.
    if (checkPermission) {
      this.configuration.setPermissions(session.getPermissions());
      this.configuration.setSession(session);
    }
  }

  public Session getSession() {
    return session;
  }

  public AdaptationTable getCurrentTable() {
    return currentTable;
  }

  public List<TeseQuery> getQueries() {
    return queries;
  }

  public TeseFilter getFilter() {
    return filter;
  }

  public boolean isTerminated() {
    return terminated;
  }

  public TeseConfiguration getConfiguration() {
    return configuration;
  }

}
