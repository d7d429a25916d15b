/*
 * Immutable bundle of the inputs to one repository-wide search, built by the caller and handed to
 * SearchOperations.searchGlobal, which reads it back through the getters. Values are stored
 * exactly as given, with no null checks or defaults.
 */
package com.valbenia.addon.tese;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.util.List;

/**
 * Parameters of one repository-wide search. A null or empty table list searches every dataset the
 * session may search; otherwise only the given tables are searched.
 */
public final class GlobalSearchContext {

  /**
   * Kept by reference, so later changes the caller makes to this list show through getTables.
   */
  private final List<AdaptationTable> tables;
  /**
   * Typed as Object; the search uses its text form.
   */
  private final Object query;
  private final Session session;
  private final Repository repository;
  private final boolean savedToHistory;

  /**
   * Parameter order differs from field order: repository comes first and session last.
   */
  public GlobalSearchContext(final Repository repository,
      final List<AdaptationTable> tables, final Object query, final boolean savedToHistory,
      final Session session) {
    this.tables = tables;
    this.query = query;
    this.session = session;
    this.repository = repository;
    this.savedToHistory = savedToHistory;
  }

  public List<AdaptationTable> getTables() {
    return tables;
  }

  public Object getQuery() {
    return query;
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

}
