/*
 * Execution step that writes one upstream output into its field on the target record for the
 * field's table, and hands the step's collected error messages to that same record.
 */
package com.valbenia.addon.dint.service.transformation;

import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.transformation.ExecutionStep;
import com.valbenia.addon.dint.transformation.FieldTransformationContext;

import java.util.List;

final class TargetFieldExecutionStep extends FieldExecutionStep
{
  private final String tablePath;

  TargetFieldExecutionStep(Field field)
  {
    super(field);
    // Computed once, since every write and every error hand-off from this step goes to the same
    // table's record.
    this.tablePath = getField().getTablePath().format();
  }

  @Override
  public String getName()
  {
    return "Target field '" + getField().getPath().format() + "'";
  }

  protected void setValueToContext(FieldTransformationContext context)
  {
    List<ExecutionStep.Input> inputs = getInputs();
    if (inputs.isEmpty())
    {
      return;
    }

    // Only the first input is read, and any further inputs are ignored.
    ExecutionStep.Input input = inputs.get(0);
    Object values[] = context.getValue(input.getPrevStep());
    if (values == null)
    {
      context.setTargetRecordValue(this.tablePath, getField(), null);
      return;
    }

    int prevOutputIndex = input.getPrevOutputIndex();
    // An output index past the end leaves the target value untouched rather than setting it to
    // null. For example, index 1 against a one-element array sets nothing.
    if (prevOutputIndex < values.length)
    {
      context.setTargetRecordValue(this.tablePath, getField(), values[prevOutputIndex]);
    }
  }

  public void setErrorsForRecord(FieldTransformationContext transformationContext)
  {
    transformationContext.setTargetRecordTransformationErrors(this.tablePath, getErrorMessages());
  }
}
