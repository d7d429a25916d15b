/*
 * Immutable pairing of a configuration with the queries to run under it; both references are
 * stored as given, with no copying or null checks.
 */
package com.valbenia.addon.tese.core;

import java.util.List;

public final class TeseQueriesForConfiguration {

  private final TeseConfiguration configuration;
  private final List<TeseQuery> queries;

  public TeseQueriesForConfiguration(TeseConfiguration configuration,
      List<TeseQuery> queries) {
    super();
    this.configuration = configuration;
    this.queries = queries;
  }

  public TeseConfiguration getConfiguration() {
    return this.configuration;
  }

  public List<TeseQuery> getQueries() {
    return this.queries;
  }

}
