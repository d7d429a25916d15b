/*
 * Makes the package-private ClauseConfiguration constructor public, so callers can pass any
 * ClauseCondition, including null, instead of using only the three factory methods.
 */
package com.valbenia.addon.dpra.function.execution.context.filter;

import com.valbenia.addon.dpra.ClauseCondition;
import com.valbenia.addon.dpra.ClauseOperator;
import com.valbenia.schema.SchemaNode;

public final class FilterBridge
{
  public static ClauseConfiguration newClause(ClauseCondition condition, SchemaNode field, ClauseOperator operator,
    String value)
  {
    return new ClauseConfiguration(condition, field, operator, value);
  }

  private FilterBridge()
  {
  }
}
