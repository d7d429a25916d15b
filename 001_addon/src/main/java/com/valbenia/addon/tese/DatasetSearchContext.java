/*
 * Immutable bundle of everything one dataset search needs: where to search, with which template
 * and query, for which session, and whether to record it in history. The constructor stores its
 * arguments without checking them, so a missing mandatory value shows up only where the search
 * reads it. Note the argument order: query, then savedToHistory, then session, which differs from
 * the order of the fields.
 */
package com.valbenia.addon.tese;

import com.onwbp.adaptation.AdaptationName;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

/**
 * Parameters of one search on a dataset. The repository, dataspace, dataset and search template
 * are mandatory.
 */
public final class DatasetSearchContext {

  private final Repository repository;
  private final HomeKey dataspace;
  private final AdaptationName dataset;
  /**
   * The search template key, in its text form (for example "ebx-addon-tese@targetedSearch").
   */
  private final String searchTemplate;
  /**
   * Typed as Object; the search uses its text form.
   */
  private final Object query;
  private final Session session;
  /**
   * When true, the search is to be recorded in the user's search history.
   */
  private final boolean savedToHistory;

  public DatasetSearchContext(final Repository repository, final HomeKey dataspace,
      final AdaptationName dataset, final String searchTemplate, final Object query,
      final boolean savedToHistory, final Session session) {
    this.repository = repository;
    this.dataspace = dataspace;
    this.dataset = dataset;
    this.searchTemplate = searchTemplate;
    this.query = query;
    this.savedToHistory = savedToHistory;
    this.session = session;
  }

  public Repository getRepository() {
    return repository;
  }

  public HomeKey getDataspace() {
    return dataspace;
  }

  public AdaptationName getDataset() {
    return dataset;
  }

  public String getSearchTemplate() {
    return searchTemplate;
  }

  public Object getQuery() {
    return query;
  }

  public Session getSession() {
    return session;
  }

  public boolean isSavedToHistory() {
    return savedToHistory;
  }

}
