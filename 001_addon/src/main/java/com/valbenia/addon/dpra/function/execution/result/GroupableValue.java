/*
 * Adds an optional grouping dimension to a function value. The field is fixed at construction and
 * exposed as its formatted schema path, while the grouping value is rendered through the field's
 * formatToXsString. The one-argument constructor leaves both unset; the three-argument one
 * requires the field but accepts a null value.
 */
package com.valbenia.addon.dpra.function.execution.result;

import com.valbenia.addon.dpra.function.OutputDefinition;
import com.valbenia.schema.SchemaNode;

public abstract class GroupableValue extends FunctionValue
{

  private final SchemaNode groupingField;
  /**
   * Protected so OtherGroupIntegerValue can return it as a raw label instead of formatting it
   * through the field.
   */
  protected final Object groupingValue;

  protected GroupableValue(OutputDefinition outputDefinition)
  {
    super(outputDefinition);
    this.groupingField = null;
    this.groupingValue = null;
  }

  protected GroupableValue(OutputDefinition outputDefinition, SchemaNode groupingField, Object groupingValue)
  {
    super(outputDefinition);
    if (groupingField == null) {
      throw new IllegalArgumentException("Grouping field is required.");
    }
    this.groupingField = groupingField;
    this.groupingValue = groupingValue;
  }

  @Override
  public final String getGroupingField() {
    return groupingField == null ? null : this.groupingField.getPathInSchema().format();
  }

  @Override
  public String getGroupingValue() {
    // Returns an empty string, not the base class's null, when the field or the value is missing.
    return groupingField != null && groupingValue != null ? this.groupingField.formatToXsString(groupingValue) : "";
  }
}
