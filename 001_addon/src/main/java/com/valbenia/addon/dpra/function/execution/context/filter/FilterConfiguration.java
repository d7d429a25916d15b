package com.valbenia.addon.dpra.function.execution.context.filter;

import java.util.List;

/**
 * Represents the configuration parameter for filtering values of the execution context.
 *
 */
public final class FilterConfiguration
{
  /**
   * Null until set. The list given to setClauses is stored as is and is not copied.
   */
  private List<ClauseConfiguration> clauses;
  
  public List<ClauseConfiguration> getClauses() {
    return clauses;
  }
  
  public void setClauses(List<ClauseConfiguration> clauses) {
    this.clauses = clauses;
  }
}
