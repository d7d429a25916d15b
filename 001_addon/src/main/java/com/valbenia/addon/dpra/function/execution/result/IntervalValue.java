/*
 * Non-negative decimal interval for outputs of the interval schema type. Formatting uses
 * toPlainString instead of DPRADataTypeUtils, e.g. 1E+3 prints as 1000.
 */
package com.valbenia.addon.dpra.function.execution.result;

import com.valbenia.addon.dpra.common.util.DPRADataTypeUtils;
import com.valbenia.addon.dpra.function.OutputDefinition;
import com.valbenia.addon.dpra.schema.type.IntervalSchemaTypeName;
import com.valbenia.schema.SchemaTypeName;

import java.math.BigDecimal;

final class IntervalValue extends FunctionValue
{
  private final BigDecimal value;

  IntervalValue(OutputDefinition outputDefinition, BigDecimal value)
  {
    super(outputDefinition);
    // Zero is allowed, e.g. 0 passes and -0.5 throws; a null value reaches compareTo and throws
    // NullPointerException.
    if (value.compareTo(BigDecimal.ZERO) < 0) {
      throw new IllegalArgumentException("Interval value cannot be negative.");
    }
    this.value = value;
  }

  @Override
  protected boolean isCompatibleDataType(SchemaTypeName dataType)
  {
    return DPRADataTypeUtils.isCompatibleDataType(dataType, IntervalSchemaTypeName.getInstance());
  }

  @Override
  public String format()
  {
    return value.toPlainString();
  }
}
