/*
 * Collects at most one value per declared output name, in insertion order. Construction fixes the
 * allowed outputs, whether the sequence is grouped, and whether it may be linked to table records.
 * Grouped sequences accept only integer values through setForGrouping or setForOtherGroups, and
 * ungrouped ones only the typed set methods and setInterval. Each setter looks up the output
 * definition, builds the matching FunctionValue, whose constructor checks the output's data type,
 * then stores it and returns this for chaining.
 */
package com.valbenia.addon.dpra.function.execution.result;

import com.onwbp.adaptation.XPathFilter;
import com.valbenia.addon.dpra.function.OutputDefinition;
import com.valbenia.schema.SchemaNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public final class ValueSequence
{
  /**
   * When two outputs share a name, the later definition wins but keeps the first one's position.
   */
  private final Map<String, OutputDefinition> outputsByName = new LinkedHashMap<>();
  /**
   * Setting the same output again replaces the earlier value but keeps its original position in
   * getValues.
   */
  private final Map<String, FunctionValue> valuesByOutputName = new LinkedHashMap<>();
  private final SchemaNode groupingField;
  private final boolean linkedRecordEnabled;
  private final SchemaNode linkedTableNode;
  /**
   * Replaced as a whole by each linkWithRecords call, never merged.
   */
  private List<String> linkedRecordQueries = Collections.emptyList();

  ValueSequence(Collection<OutputDefinition> outputs, SchemaNode groupingField) {
    this(outputs, groupingField, false, null);
  }
  ValueSequence(Collection<OutputDefinition> outputs, SchemaNode groupingField, SchemaNode linkedTableNode) {
    this(outputs, groupingField, true, linkedTableNode);
  }
  /**
   * outputs is iterated at once, so a null collection throws here; linking can be enabled only
   * through the three-argument constructor.
   */
  private ValueSequence(Collection<OutputDefinition> outputs, SchemaNode groupingField, boolean linkedRecordEnabled, SchemaNode linkedTableNode)
  {
    outputs.forEach(o -> outputsByName.put(o.getName(), o));
    this.groupingField = groupingField;
    this.linkedRecordEnabled = linkedRecordEnabled;
    this.linkedTableNode = linkedTableNode;
  }

  public ValueSequence set(String outputName, boolean value)
  {
    // The mode check comes before the output lookup, so a grouped sequence reports the mode error
    // even for an unknown output name.
    requireNonGrouping();
    return add(new BooleanValue(getOutputOrThrowException(outputName), value));
  }

  public ValueSequence set(String outputName, BigDecimal value)
  {
    requireNonGrouping();
    return add(new DecimalValue(getOutputOrThrowException(outputName), value));
  }

  public ValueSequence set(String outputName, Date value)
  {
    requireNonGrouping();
    return add(new DateTimeValue(getOutputOrThrowException(outputName), value));
  }

  public ValueSequence set(String outputName, Integer value)
  {
    requireNonGrouping();
    return add(new IntegerValue(getOutputOrThrowException(outputName), value));
  }

  /**
   * Package-private and reached through FunctionResultBridge.setInterval; like the public setters,
   * it works only on ungrouped sequences.
   */
  ValueSequence setInterval(String outputName, BigDecimal value)
  {
    requireNonGrouping();
    return add(new IntervalValue(getOutputOrThrowException(outputName), value));
  }

  public ValueSequence set(String outputName, String value)
  {
    requireNonGrouping();
    return add(new StringValue(getOutputOrThrowException(outputName), value));
  }

  private void requireNonGrouping() {
    if (groupingField != null) {
      throw new IllegalStateException("Grouping is enabled. Grouping value is required.");
    }
  }

  ValueSequence setForGrouping(String outputName, Object groupingValue, Integer value)
  {
    // requireGrouping ensures the non-null field that the grouped GroupableValue constructor
    // demands.
    requireGrouping();
    return add(new IntegerValue(getOutputOrThrowException(outputName), groupingField, groupingValue, value));
  }

  /**
   * The label is kept as raw text; both grouped setters store under the output name, so for the
   * same output they replace each other.
   */
  ValueSequence setForOtherGroups(String outputName, String otherGroupName, Integer value)
  {
    requireGrouping();
    return add(new OtherGroupIntegerValue(getOutputOrThrowException(outputName), groupingField, otherGroupName, value));
  }

  private void requireGrouping() {
    if (this.groupingField == null) {
      throw new IllegalStateException("Grouping is not enabled.");
    }
  }

  private OutputDefinition getOutputOrThrowException(String outputName)
  {
    OutputDefinition output = outputsByName.get(outputName);
    if (output == null) {
      throw new IllegalArgumentException("Invalid output name: " + outputName);
    }
    return output;
  }

  private ValueSequence add(FunctionValue value)
  {
    // Any exception from building the value is thrown before this put, so a rejected value leaves
    // the earlier entry untouched.
    valuesByOutputName.put(value.getOutputName(), value);
    return this;
  }

  public List<FunctionValue> getValues()
  {
    // Builds a new list on each call, ordered by when each output was first set rather than by
    // output declaration order.
    return valuesByOutputName.entrySet().stream()
        .map(Map.Entry::getValue)
        .collect(Collectors.toList());
  }

  /**
   * Associates a collection of queries with this sequence of values to link it with records of the
   * linked table.
   *
   * @param queries the queries identifying the linked records
   * @return the current instance.
   * @throws IllegalStateException if linked record is not enabled.
   * @deprecated Use {@link #linkWithRecords(XPathFilter)}
   */
  @Deprecated
  ValueSequence linkWithRecords(Collection<String> queries) {
    // The null check runs before the enabled check, and the queries are copied into a new
    // ArrayList so later changes to the caller's collection are not seen.
    Objects.requireNonNull(queries);
    if (!linkedRecordEnabled) {
      throw new IllegalStateException("Linked record is not enabled.");
    }
    linkedRecordQueries = new ArrayList<>(queries);
    return this;
  }

  /**
   * Associates an XPath predicate with this sequence of values to link it with records of the linked table.
   *
   * @param xpathFilter XPath predicate which identifies the linked records
   * @return this instance
   * @throws IllegalStateException if linked record is not enabled.
   */
  public ValueSequence linkWithRecords(String xpathFilter)
  {
    // Builds an XPathFilter from the text and goes through the overload below, so the same enabled
    // check and table validation apply.
    return linkWithRecords(XPathFilter.newFilter(xpathFilter));
  }

  public ValueSequence linkWithRecords(XPathFilter xpathFilter)
  {
    Objects.requireNonNull(xpathFilter);

    if (!linkedRecordEnabled) {
      throw new IllegalStateException("Linked record is not enabled.");
    }

    // If validation throws, the earlier queries stay in place because the assignment below is not
    // reached.
    xpathFilter.validateForTableNode(linkedTableNode);
    // Only the predicate expression is stored, as a one-element list, replacing queries set by
    // either overload.
    linkedRecordQueries = Collections.singletonList(xpathFilter.getPredicateExpression());
    return this;
  }

  /**
   * linkedRecordQueries is replaced rather than modified in place, so this view of it does not
   * change after a later linkWithRecords call.
   */
  Collection<String> getLinkedRecordQueries() {
    return Collections.unmodifiableCollection(linkedRecordQueries);
  }
}
