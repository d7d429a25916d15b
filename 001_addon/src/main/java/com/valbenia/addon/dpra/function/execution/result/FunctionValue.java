package com.valbenia.addon.dpra.function.execution.result;

import com.valbenia.addon.dpra.function.OutputDefinition;
import com.valbenia.schema.SchemaTypeName;

/**
 * Represents a value of the execution result for a defined output.
 *
 */
public abstract class FunctionValue
{
  private final OutputDefinition outputDefinition;

  /**
   * isCompatibleDataType runs from this constructor before any subclass field is assigned, so
   * implementations must depend only on the data type argument.
   */
  protected FunctionValue(OutputDefinition outputDefinition)
  {
    SchemaTypeName dataType = outputDefinition.getDataType();
    if (!isCompatibleDataType(outputDefinition.getDataType())) {
      throw new IllegalArgumentException("Value of the '" + outputDefinition.getName()
        + "' output is not compatible with the expected '"
        + dataType.getNameWithoutPrefix()
        + "' data type.");
    }
    this.outputDefinition = outputDefinition;
  }

  public final String getOutputName()
  {
    return outputDefinition.getName();
  }

  protected abstract boolean isCompatibleDataType(SchemaTypeName dataType);

  public final SchemaTypeName getDataType()
  {
    return outputDefinition.getDataType();
  }

  /**
   * Grouping field of this value, if applicable.
   *
   * @return the grouping field schema path, or <tt>null</tt> if not grouped.
   */
  protected String getGroupingField()
  {
    return null;
  }

  /**
   * Grouping value of this value, if applicable.
   *
   * @return the grouping value, or <tt>null</tt> if not grouped.
   */
  protected String getGroupingValue()
  {
    return null;
  }

  public abstract String format();
}
