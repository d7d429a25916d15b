/*
 * Conversion that turns one input value into a possibly nested list for a multi-valued field. The
 * value first goes through the inherited data-type conversion, then it is wrapped in as many
 * single-element lists as the field's nesting level.
 */
package com.valbenia.addon.dint.service.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.SchemaBridge;
import com.valbenia.addon.dint.transformation.TransformationFunction;
import com.valbenia.addon.dint.transformation.conversion.CompositeConversionTransformationDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SingleValueToMultiValueEBXField extends CompositeConversionTransformationDefinition<Object, List<Object>>
{
  private final EBXField field;

  public SingleValueToMultiValueEBXField(
      TransformationFunction<Object, Object> dataTypeConversionFunction,
      EBXField field)
  {
    super(dataTypeConversionFunction);
    this.field = field;
  }

  @Override
  public String getCode()
  {
    return "Single Value to Multi Value EBX Field";
  }

  @Override
  public UserMessage getLabel()
  {
    return UserMessage.createInfo("Single Value to Multi Value EBX Field Conversion");
  }

  @Override
  public TransformationFunction<Object, List<Object>> getFunction()
  {
    return context ->
    {
      Object outputValue = convert(context.getSession(), context.getInputValue());

      // A null value yields an empty list rather than a list holding null.
      if (outputValue == null)
      {
        return Collections.emptyList();
      }

      List<Object> res = new ArrayList<Object>(1);
      List<Object> temp = res;
      // Builds nesting level minus one inner lists, each inside the previous one, then puts the
      // value in the innermost list. For a level of 3 the loop runs twice and the result is
      // [[[v]]]; a level of 1 or less skips the loop and gives [v].
      for (int i = 0; i < SchemaBridge.getNestedMultiLevel(this.field) - 1; i++)
      {
        List<Object> nested = new ArrayList<Object>(1);
        temp.add(nested);
        temp = nested;
      }
      temp.add(outputValue);
      return res;
    };
  }
}
