/*
 * Wraps a boolean result for an output whose declared type DPRADataTypeUtils finds compatible with
 * xs:boolean, and formats it through the same utility.
 */
package com.valbenia.addon.dpra.function.execution.result;

import com.valbenia.addon.dpra.common.util.DPRADataTypeUtils;
import com.valbenia.addon.dpra.function.OutputDefinition;
import com.valbenia.schema.SchemaTypeName;

final class BooleanValue extends FunctionValue
{
  private final Boolean value;

  BooleanValue(OutputDefinition outputDefinition, boolean value)
  {
    super(outputDefinition);
    // The primitive argument is boxed here, so value is never null.
    this.value = value;
  }

  /**
   * The superclass constructor calls this before the value field is assigned, so it must not read
   * instance state.
   */
  @Override
  protected boolean isCompatibleDataType(SchemaTypeName dataType)
  {
    return DPRADataTypeUtils.isCompatibleDataType(dataType,
                                                  SchemaTypeName.XS_BOOLEAN);
  }

  @Override
  public String format()
  {
    return DPRADataTypeUtils.format(SchemaTypeName.XS_BOOLEAN, value);
  }
}
