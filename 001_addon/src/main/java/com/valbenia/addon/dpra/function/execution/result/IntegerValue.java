/*
 * Integer result, either ungrouped or tied to one grouping value, accepting outputs typed xs:int
 * or xs:integer and formatting both with xs:integer rules. The class stays non-final so
 * OtherGroupIntegerValue can reuse its storage and checks, while isCompatibleDataType and format
 * are final and cannot be changed by subclasses.
 */
package com.valbenia.addon.dpra.function.execution.result;

import com.valbenia.addon.dpra.common.util.DPRADataTypeUtils;
import com.valbenia.addon.dpra.function.OutputDefinition;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;

class IntegerValue extends GroupableValue
{
  private final Integer value;

  IntegerValue(OutputDefinition outputDefinition, Integer value)
  {
    super(outputDefinition);
    // The null check follows the superclass type check, so an incompatible output is reported
    // first.
    if (value == null) {
      throw new IllegalArgumentException("Value is required.");
    }
    this.value = value;
  }

  /**
   * ValueSequence passes its own grouping field here only after confirming it is non-null.
   */
  IntegerValue(OutputDefinition outputDefinition, SchemaNode groupingField, Object groupingValue, Integer value)
  {
    super(outputDefinition, groupingField, groupingValue);
    if (value == null) {
      throw new IllegalArgumentException("Value is required.");
    }
    this.value = value;
  }

  @Override
  protected final boolean isCompatibleDataType(SchemaTypeName dataType)
  {
    return DPRADataTypeUtils.isCompatibleDataType(dataType,
                                                  SchemaTypeName.XS_INT,
                                                  SchemaTypeName.XS_INTEGER);
  }

  @Override
  public final String format()
  {
    return DPRADataTypeUtils.format(SchemaTypeName.XS_INTEGER, value);
  }
}
