/*
 * Decimal result that may carry a grouping field and value. It accepts outputs typed xs:decimal or
 * the percent type, but format always uses XS_DECIMAL rules, so a percent output renders the same
 * as a plain decimal.
 */
package com.valbenia.addon.dpra.function.execution.result;

import com.valbenia.addon.dpra.common.util.DPRADataTypeUtils;
import com.valbenia.addon.dpra.function.OutputDefinition;
import com.valbenia.addon.dpra.schema.type.PercentSchemaTypeName;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;

import java.math.BigDecimal;

final class DecimalValue extends GroupableValue
{
  private final BigDecimal value;

  /**
   * Ungrouped form: the inherited getGroupingField then returns null and getGroupingValue returns
   * an empty string.
   */
  DecimalValue(OutputDefinition outputDefinition, BigDecimal value)
  {
    super(outputDefinition);
    if (value == null) {
      throw new IllegalArgumentException("Value is required.");
    }
    this.value = value;
  }

  /**
   * Grouped form: the superclass rejects a null grouping field but accepts a null grouping value,
   * which later formats as an empty string. A null decimal is rejected only after both superclass
   * checks pass.
   */
  DecimalValue(OutputDefinition outputDefinition, SchemaNode groupingField, Object groupingValue, BigDecimal value)
  {
    super(outputDefinition, groupingField, groupingValue);
    if (value == null) {
      throw new IllegalArgumentException("Value is required.");
    }
    this.value = value;
  }

  @Override
  protected boolean isCompatibleDataType(SchemaTypeName dataType)
  {
    return DPRADataTypeUtils.isCompatibleDataType(dataType,
                                                  SchemaTypeName.XS_DECIMAL,
                                                  PercentSchemaTypeName.getInstance());
  }

  @Override
  public String format()
  {
    return DPRADataTypeUtils.format(SchemaTypeName.XS_DECIMAL, value);
  }
}
