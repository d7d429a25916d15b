/*
 * Sums integer inputs for an aggregation mapping. setup stores the session locale. execute checks
 * the schema node of the target field and of each input field, then adds every non-blank value
 * after sumOfInput narrows it to an int, flattening list values one level. The result is an
 * Integer, or null when no value carried data.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.transformation.AggregationTransformation;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionValue;
import com.valbenia.addon.dex.transformation.TransformationConfigurationContext;
import com.valbenia.addon.utils.AddonStringUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public final class ON_AggregateOfIntegerNumbers implements AggregationTransformation {

  /**
   * Locale passed to the node checks; setup sets it whenever the context is non-null, since no
   * parameters are read.
   */
  private Locale locale;

  @Override
  public void setup(TransformationConfigurationContext configurationContext) throws DataExchangeException {
    if (configurationContext == null) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
    }
    this.locale = configurationContext.getSession().getLocale();
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object execute(AggregationTransformationExecutionContext executionContext) throws DataExchangeException {
    if (executionContext == null) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
    }

    if (EBXField.class.isInstance(executionContext.getTargetField())) {
      EBXField ebxColumn = (EBXField) executionContext.getTargetField();
      CommonUtils.getInstance().checkNodeSupportForTransformationFunction(ebxColumn.getSchemaNode(), locale,
          DataExchangeInfoMessages.get_Transformation_AggregateOfIntegerNumbers_Label());
    }
    List<AggregationTransformationExecutionValue> inputs = executionContext.getInputValues();
    if (inputs == null || inputs.isEmpty()) {
      // A null or empty input list is returned as it is rather than as a number.
      return inputs;
    }
    int sumOfInput = 0;
    boolean isEmpty = true;
    for (AggregationTransformationExecutionValue executeValue : inputs) {
      // Null entries and blank values are skipped and leave the isEmpty flag untouched.
      if (executeValue == null) continue;
      Object input;
      if (executeValue.getField() != null && EBXField.class.isInstance(executeValue.getField())) {
        EBXField inputEBXColumn = (EBXField) executeValue.getField();
        CommonUtils.getInstance().checkNodeSupportForTransformationFunction(inputEBXColumn.getSchemaNode(), locale,
            DataExchangeInfoMessages.get_Transformation_AggregateOfIntegerNumbers_Label());
      }
      input = executeValue.getValue();
      if (input == null || AddonStringUtils.isEmpty(input.toString())) continue;

      // A list value adds each of its non-blank elements: for inputs 3 and a list ["4", 2.9] the
      // total is 3 + 4 + 2 = 9.
      if (List.class.isInstance(input)) {
        List<Object> objects = (List<Object>) input;
        for (Object object : objects) {
          if (object == null || AddonStringUtils.isEmpty(object.toString())) continue;
          sumOfInput += this.sumOfInput(object);
          isEmpty = false;
        }
      } else {
        sumOfInput += this.sumOfInput(input);
        isEmpty = false;
      }
    }
    // Returning null rather than 0 keeps an all-blank input apart from a real zero sum.
    if (isEmpty) return null;
    return sumOfInput;
  }

  /**
   * Converts one value to int. An Integer is used as is, while a Long, Double or BigDecimal is
   * narrowed with intValue, which drops any fraction, so 7.8 becomes 7.
   */
  private int sumOfInput(Object inputValue) throws DataExchangeException {
    if (Integer.class.isInstance(inputValue)) {
      return ((Integer) inputValue).intValue();
    } else if (Long.class.isInstance(inputValue)) {
      return ((Long) inputValue).intValue();
    } else if (Double.class.isInstance(inputValue)) {
      return ((Double) inputValue).intValue();
    } else if (BigDecimal.class.isInstance(inputValue)) {
      return ((BigDecimal) inputValue).intValue();
    }
    try {
      // Any other type must be a String holding a whole number. "2.5", "abc" or a non-String such
      // as a Float fail the parse or the cast and are reported as invalid input data.
      return Integer.valueOf((String) inputValue);
    } catch (Exception ex) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData());
    }
  }

}
