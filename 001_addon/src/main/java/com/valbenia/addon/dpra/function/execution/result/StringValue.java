/*
 * String result for xs:string-compatible outputs.
 */
package com.valbenia.addon.dpra.function.execution.result;

import com.valbenia.addon.dpra.common.util.DPRADataTypeUtils;
import com.valbenia.addon.dpra.function.OutputDefinition;
import com.valbenia.schema.SchemaTypeName;

final class StringValue extends FunctionValue
{
  private final String value;

  StringValue(OutputDefinition outputDefinition, String value)
  {
    super(outputDefinition);
    // Null is rejected; an empty string is accepted and format returns it unchanged, without
    // passing through DPRADataTypeUtils.
    if (value == null) {
      throw new IllegalArgumentException("Value is required.");
    }
    this.value = value;
  }

  @Override
  protected boolean isCompatibleDataType(SchemaTypeName dataType)
  {
    return DPRADataTypeUtils.isCompatibleDataType(dataType, SchemaTypeName.XS_STRING);
  }

  @Override
  public String format()
  {
    return value;
  }
}
