/*
 * Carries the score bounds, result count, target table, filters, index definition and many boolean
 * switches that drive one Tese search. The primary constructor requires a non-null table and a
 * second-matching threshold no higher than the first-search minimum; the richer constructors
 * delegate to it, while the copy constructor skips these checks. Score bounds and table are fixed
 * after construction, whereas filters, permissions, session and flags are set afterwards through
 * setters. cloneForRelation and the copy constructor each carry over only a chosen subset of
 * settings.
 */
package com.valbenia.addon.tese.core;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.IndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.TeseIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.searching.ScoringPolicy;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;

import java.util.Map;

public final class TeseConfiguration {

  public static final int UNBOUNDED = -1;

  private final double minScoreFirstSearch;
  private final double minScoreSecondSearch;
  private final double thresholdSecondMatching;
  private final double maxScore;
  private final AdaptationTable table;
  private TeseFilter filter;
  /**
   * Separate from filter; no constructor fills it, and neither copying path carries it over.
   */
  private TeseFilter relationalMatchingFilter;
  private SessionPermissions permissions;
  private Session session;
  /**
   * This default, built with a null argument, is kept when a configuration comes from the
   * eight-argument or copy constructors.
   */
  private IndexDefinition indexDefinition = new TeseIndexDefinition(null);
  /**
   * Null unless the eleven-argument constructor supplies it, which cloneForRelation does.
   */
  private Map<SchemaNode, String> filterbyValues;
  private ScoringPolicy scoringPolicy;
  /**
   * Stays 0 until setLastUpdate is called; no constructor sets it.
   */
  private long lastUpdate;

  private int numberOfRecords;
  /**
   * Set by the copy constructor's last argument as well as by its setter.
   */
  private boolean ignoreMinScoreForAverage = false;
  private boolean keepIfOneFieldAboveThreshold = false;
  private boolean updateScoreSecondMatching = false;
  private boolean keepMinScoreForCrosswalkAverage = false;
  /**
   * No initializer; every constructor except the copy constructor assigns it, so copies start with
   * false.
   */
  private boolean funnelingMode;
  private boolean caseInsensitive = false;
  private boolean memoryUsageOption = false;
  private boolean isAutoCreated = false;

  public Map<SchemaNode, String> getValueFilter() {
    return filterbyValues;
  }

  public TeseConfiguration(
      int numberOfRecords,
      double minScoreFirstSearch,
      double minScoreSecondSearch,
      double maxScore,
      double thresholdSecondMatching,
      boolean funnelingMode,
      AdaptationTable table,
      TeseFilter filter) {

    // A null table is rejected here with no message.
    if (table == null) {
      throw new IllegalArgumentException();
    }

    // For example minScoreFirstSearch 80 with threshold 90 throws, while threshold 80 or lower
    // passes; equality is allowed.
    if (thresholdSecondMatching > minScoreFirstSearch) {
      throw new IllegalArgumentException("Threshold to trigger second matching must be lower or equal than min score for first search.");
    }

    this.numberOfRecords = numberOfRecords;
    this.minScoreFirstSearch = minScoreFirstSearch;
    this.minScoreSecondSearch = minScoreSecondSearch;
    this.thresholdSecondMatching = thresholdSecondMatching;
    this.maxScore = maxScore;
    this.funnelingMode = funnelingMode;
    this.table = table;
    this.filter = filter;
  }

  public TeseConfiguration(
      int numberOfRecords,
      double minScoreFirstSearch,
      double minScoreSecondSearch,
      double maxScore,
      double thresholdSecondMatching,
      boolean funnelingMode,
      AdaptationTable table,
      TeseFilter filter,
      IndexDefinition indexDefinition,
      Map<SchemaNode, String> filterbyValues,
      ScoringPolicy scoringPolicy) {

    this(numberOfRecords, minScoreFirstSearch, minScoreSecondSearch, maxScore,
        thresholdSecondMatching, funnelingMode, table, filter);
    // Assigned after validation, so a null indexDefinition passed here replaces the default one.
    this.indexDefinition = indexDefinition;
    this.filterbyValues = filterbyValues;
    this.scoringPolicy = scoringPolicy;

  }

  public TeseConfiguration(
      int numberOfRecords,
      double minScoreFirstSearch,
      double minScoreSecondSearch,
      double maxScore,
      double thresholdSecondMatching,
      boolean funnelingMode,
      AdaptationTable table) {
    // Same as the main constructor with no filter, so hasFilter reports false.
    this(numberOfRecords, minScoreFirstSearch, minScoreSecondSearch, maxScore, thresholdSecondMatching, funnelingMode, table, null);
  }

  /**
   * Copies scores, scoring policy, record count and optionally the filter onto newTable without
   * re-running the validation, and newTable is not checked for null. Funneling mode, permissions,
   * session, index definition, value filter and the other flags fall back to their defaults
   * instead of being copied.
   */
  public TeseConfiguration(AdaptationTable newTable, TeseConfiguration anotherConfiguration, boolean resetFilter, boolean ignoreMinScoreForAverage) {
    this.ignoreMinScoreForAverage = ignoreMinScoreForAverage;
    this.minScoreFirstSearch = anotherConfiguration.minScoreFirstSearch;
    this.minScoreSecondSearch = anotherConfiguration.minScoreSecondSearch;
    this.thresholdSecondMatching = anotherConfiguration.thresholdSecondMatching;
    this.maxScore = anotherConfiguration.maxScore;
    this.scoringPolicy = anotherConfiguration.scoringPolicy;
    // With resetFilter true the copy has no filter even when the source had one.
    if (resetFilter) {
      this.filter = null;
    } else {
      this.filter = anotherConfiguration.filter;
    }
    this.numberOfRecords = anotherConfiguration.numberOfRecords;
    this.table = newTable;
  }

  public TeseConfiguration(AdaptationTable newTable, TeseConfiguration anotherConfiguration, boolean resetFilter) {
    // Delegates with ignoreMinScoreForAverage false, so that flag is reset rather than copied.
    this(newTable, anotherConfiguration, resetFilter, false);
  }

  public double getThresholdSecondMatching() {
    return thresholdSecondMatching;
  }

  public double getMaxScore() {
    return maxScore;
  }

  public double getMinScoreFirstSearch() {
    return minScoreFirstSearch;
  }

  public AdaptationTable getTable() {
    return table;
  }

  public double getMinScoreSecondSearch() {
    return minScoreSecondSearch;
  }

  @Override
  public String toString() {
    // For example 10 records and scores 70.0, 70.0 and 100.0 give "10-70.0-70.0-100.0--" followed
    // by the formatted table path; the second-matching threshold and flags are not included.
    return numberOfRecords + "-" + minScoreFirstSearch + "-" + minScoreSecondSearch + "-" + maxScore + "-" + "-"
        + table.getTablePath().format();

  }

  public int getNumberOfRecords() {
    return numberOfRecords;
  }

  public void setNumberOfRecords(int numberOfRecords) {
    // Mutable, unlike the score bounds, so a shared configuration's result count can change after
    // construction.
    this.numberOfRecords = numberOfRecords;
  }

  public boolean hasFilter() {
    // Only a null check; the relational matching filter does not count.
    return filter != null;
  }

  public TeseFilter getFilter() {
    return filter;
  }

  public void setFilter(TeseFilter filter) {
    this.filter = filter;
  }

  public TeseFilter getRelationalMatchingFilter() {
    return relationalMatchingFilter;
  }

  public void setRelationalMatchingFilter(TeseFilter filter) {
    this.relationalMatchingFilter = filter;
  }

  public void setFunnelingMode(boolean funnelingMode) {
    this.funnelingMode = funnelingMode;
  }

  public boolean isFunnelingMode() {
    return this.funnelingMode;
  }

  public void setKeepMinScoreForCrosswalkAverage(boolean keepMinScoreForAverage) {
    this.keepMinScoreForCrosswalkAverage = keepMinScoreForAverage;
  }

  public boolean isKeepMinScoreForCrosswalkAverage() {
    return keepMinScoreForCrosswalkAverage;
  }

  public Session getSession() {
    return session;
  }

  public void setSession(Session session) {
    this.session = session;
  }

  public void setPermissions(SessionPermissions permissions) {
    this.permissions = permissions;
  }

  public SessionPermissions getPermissions() {
    return permissions;
  }

  public boolean hasPermissions() {
    // True only after a non-null setPermissions, which SearchContextForTable does when permissions
    // are checked.
    return permissions != null;
  }

  public void setIgnoreMinScoreForAverage(boolean ignoreMinScoreForAverage) {
    this.ignoreMinScoreForAverage = ignoreMinScoreForAverage;
  }

  public boolean isIgnoreMinScoreForAverage() {
    return ignoreMinScoreForAverage;
  }

  public void setKeepIfOneFieldAboveThreshold(boolean keepIfOneFieldAboveThreshold) {
    this.keepIfOneFieldAboveThreshold = keepIfOneFieldAboveThreshold;
  }

  public boolean isKeepIfOneFieldAboveThreshold() {
    return keepIfOneFieldAboveThreshold;
  }

  public boolean isUpdateScoreSecondMatching() {
    return updateScoreSecondMatching;
  }

  public void setUpdateScoreSecondMatching(boolean updateScoreSecondMatching) {
    this.updateScoreSecondMatching = updateScoreSecondMatching;
  }

  public IndexDefinition getIndexDefinition() {
    return indexDefinition;
  }

  public void setIndexDefinition(IndexDefinition indexDefinition) {
    this.indexDefinition = indexDefinition;
  }

  public long getLastUpdate() {
    return lastUpdate;
  }

  public void setLastUpdate(long lastUpdate) {
    this.lastUpdate = lastUpdate;
  }

  public ScoringPolicy getScoringPolicy() {
    return scoringPolicy;
  }

  public void setScoringPolicy(ScoringPolicy scoringPolicy) {
    this.scoringPolicy = scoringPolicy;
  }

  public boolean isCaseInsensitive() {
    return caseInsensitive;
  }

  public void setCaseInsensitive(boolean caseInsensitive) {
    this.caseInsensitive = caseInsensitive;
  }

  public boolean isMemoryUsageOption() {
    return memoryUsageOption;
  }

  public void setMemoryUsageOption(boolean memoryUsageOption) {
    this.memoryUsageOption = memoryUsageOption;
  }

  public boolean isAutoCreated() {
    return isAutoCreated;
  }

  public void setAutoCreated(boolean isAutoCreated) {
    this.isAutoCreated = isAutoCreated;
  }

  public TeseConfiguration cloneForRelation(Map<SchemaNode, String> filterbyValues) {
    // Goes through the validating constructor, so a source whose table is null makes this throw
    // IllegalArgumentException; index definition and filter are shared, not copied.
    TeseConfiguration c = new TeseConfiguration(getNumberOfRecords(), getMinScoreFirstSearch(), getMinScoreSecondSearch(), getMaxScore(),
        getThresholdSecondMatching(), isFunnelingMode(), getTable(), getFilter(), getIndexDefinition(), filterbyValues, getScoringPolicy());

    // Only these two flags are copied by hand; session, permissions, relational filter,
    // lastUpdate, auto-created and the score-averaging flags start at their defaults.
    c.setCaseInsensitive(this.caseInsensitive);
    c.setMemoryUsageOption(this.memoryUsageOption);
    return c;
  }

}
