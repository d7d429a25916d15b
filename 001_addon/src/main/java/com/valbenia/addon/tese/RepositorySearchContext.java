/*
 * Carries one search request across a repository: the tables to search, the query, the session and
 * whether the search is saved to history. Everything is fixed at construction except minScore,
 * which starts null and may be set afterward. The table list is stored by reference, so later
 * changes to it show through getTables.
 */
package com.valbenia.addon.tese;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.math.BigDecimal;
import java.util.List;

public final class RepositorySearchContext {

  private final List<TableDescriptor> tables;
  private final Object query;
  private final Session session;
  private final Repository repository;
  private final boolean savedToHistory;
  private BigDecimal minScore;

  public RepositorySearchContext(final Repository repository,
      final List<TableDescriptor> tables, final Object query, final boolean savedToHistory,
      final Session session) {
    this.tables = tables;
    this.query = query;
    minScore = null;
    this.session = session;
    this.repository = repository;
    this.savedToHistory = savedToHistory;
  }

  public List<TableDescriptor> getTables() {
    return tables;
  }

  public Object getQuery() {
    return query;
  }

  public BigDecimal getMinScore() {
    return minScore;
  }

  public Session getSession() {
    return session;
  }

  public Repository getRepository() {
    return repository;
  }

  public boolean isSavedToHistory() {
    return savedToHistory;
  }

  public void setMinScore(BigDecimal minScore) {
    this.minScore = minScore;
  }

}
