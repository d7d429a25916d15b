/*
 * Execution step that copies the current source record's value for its field into the context as a
 * one-element output array.
 */
package com.valbenia.addon.dint.service.transformation;

import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.transformation.FieldTransformationContext;

final class SourceFieldExecutionStep extends FieldExecutionStep
{
  SourceFieldExecutionStep(Field field)
  {
    super(field);
  }

  @Override
  public String getName()
  {
    return "Source field '" + getField().getPath().format() + "'";
  }

  protected void setValueToContext(FieldTransformationContext context)
  {
    Object value = context.getSourceRecordValue(getField());
    // A null value leaves this step's slot unset, and readers of the slot see it as null.
    if (value != null)
    {
      context.setValue(this, new Object[] { value });
    }
  }
}
