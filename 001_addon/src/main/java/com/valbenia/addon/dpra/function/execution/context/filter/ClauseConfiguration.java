package com.valbenia.addon.dpra.function.execution.context.filter;

import com.valbenia.addon.dpra.ClauseCondition;
import com.valbenia.addon.dpra.ClauseOperator;
import com.valbenia.schema.SchemaNode;

/**
 * Represents the configuration of a clause used to filter execution context entries.
 *
 */
public final class ClauseConfiguration
{
  private final ClauseCondition condition;
  private final SchemaNode field;
  private final ClauseOperator operator;
  private final String value;

  /**
   * Builds the first or only clause. Its condition is null because there is no previous clause to
   * join with.
   */
  public static ClauseConfiguration singleClause(SchemaNode field, ClauseOperator operator, String value)
  {
    return new ClauseConfiguration(null, field, operator, value);
  }

  /**
   * Builds a clause that is joined to the previous clause with AND.
   */
  public static ClauseConfiguration andClause(SchemaNode field, ClauseOperator operator, String value)
  {
    return new ClauseConfiguration(ClauseCondition.AND, field, operator, value);
  }

  public static ClauseConfiguration orClause(SchemaNode field, ClauseOperator operator, String value)
  {
    return new ClauseConfiguration(ClauseCondition.OR, field, operator, value);
  }

  /**
   * Package-private, so other packages use the factories or FilterBridge. No argument is checked,
   * and any of them may be null.
   */
  ClauseConfiguration(ClauseCondition condition, SchemaNode field, ClauseOperator operator, String value)
  {
    this.condition = condition;
    this.field = field;
    this.operator = operator;
    this.value = value;
  }

  /**
   * Condition joining this clause with the previous one. It is {@code null} for a single clause.
   *
   */
  public ClauseCondition getCondition()
  {
    return condition;
  }

  /**
   * Field the clause applies to.
   *
   */
  public SchemaNode getField()
  {
    return field;
  }

  /**
   * Operator to be applied on the execution context entries.
   *
   */
  public ClauseOperator getOperator()
  {
    return operator;
  }

  /**
   * The value to be evaluated with the {@link #getOperator() operator}.
   *
   */
  public String getValue()
  {
    return value;
  }
}
