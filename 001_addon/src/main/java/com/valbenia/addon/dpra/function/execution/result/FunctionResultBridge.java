/*
 * Public static pass-throughs to package-private members of ValueSequence and FunctionValue. They
 * let code outside this package create sequences, write interval and grouped integer values, read
 * a value's grouping field and value, and set or read linked-record queries. Each method only
 * forwards its arguments, so the target's checks and exceptions apply unchanged.
 */
package com.valbenia.addon.dpra.function.execution.result;

import com.valbenia.addon.dpra.function.OutputDefinition;
import com.valbenia.schema.SchemaNode;

import java.math.BigDecimal;
import java.util.Collection;

public final class FunctionResultBridge
{
  private FunctionResultBridge()
  {
  }

  /**
   * Creates a sequence with record linking disabled; a non-null groupingField makes it grouped,
   * where only setForGrouping and setForOtherGroups are accepted.
   */
  public static ValueSequence newSequence(Collection<OutputDefinition> outputs, SchemaNode groupingField)
  {
    return new ValueSequence(outputs, groupingField);
  }

  /**
   * Creates a sequence that accepts linkWithRecords; the XPath overload validates its predicate
   * against linkedTableNode.
   */
  public static ValueSequence newSequence(Collection<OutputDefinition> outputs, SchemaNode groupingField,
    SchemaNode linkedTableNode)
  {
    return new ValueSequence(outputs, groupingField, linkedTableNode);
  }

  public static ValueSequence setInterval(ValueSequence sequence, String outputName, BigDecimal value)
  {
    return sequence.setInterval(outputName, value);
  }

  public static ValueSequence setForGrouping(ValueSequence sequence, String outputName, Object groupingValue,
    Integer value)
  {
    return sequence.setForGrouping(outputName, groupingValue, value);
  }

  public static ValueSequence setForOtherGroups(ValueSequence sequence, String outputName, String otherGroupName,
    Integer value)
  {
    return sequence.setForOtherGroups(outputName, otherGroupName, value);
  }

  /**
   * Gives a formatted schema path only for a GroupableValue built with a grouping field; every
   * other value gives null.
   */
  public static String getGroupingField(FunctionValue functionValue)
  {
    return functionValue.getGroupingField();
  }

  /**
   * Gives null for non-groupable values, an empty string for a GroupableValue lacking a field or
   * value, and the raw label for an OtherGroupIntegerValue.
   */
  public static String getGroupingValue(FunctionValue functionValue)
  {
    return functionValue.getGroupingValue();
  }

  @Deprecated
  public static void linkWithRecords(ValueSequence sequence, Collection<String> queries)
  {
    sequence.linkWithRecords(queries);
  }
  
  public static void linkWithRecords(ValueSequence sequence, String xpathFilter)
  {
    sequence.linkWithRecords(xpathFilter);
  }
  
  /**
   * Returns a read-only view that is empty until a linkWithRecords call completes.
   */
  public static Collection<String> getLinkedRecordQueries(ValueSequence sequence)
  {
    return sequence.getLinkedRecordQueries();
  }
}
