/*
 * Sums decimal inputs for an aggregation mapping and can round the total. setup reads the first
 * parameter as a scale. execute checks the schema node of the target field and of each input
 * field, then walks every input value. List values are flattened one level, and each non-blank
 * element is converted by sumInputValue and added to a BigDecimal total. execute reads the scale
 * and locale that setup stores, so setup must run first on the same instance.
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
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.TransformationConfigurationContext;
import com.valbenia.addon.utils.AddonStringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

public final class ON_AggregateOfDecimalNumber implements AggregationTransformation {

  /**
   * Number of decimal places for the result; while it is null the sum is returned at whatever
   * scale the additions produced.
   */
  private Integer scale;
  private Locale locale;

  @Override
  public void setup(TransformationConfigurationContext configurationContext) throws DataExchangeException {
    if (configurationContext == null) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
    }
    // With no parameters the method returns before the locale is read, so both fields stay unset.
    if (configurationContext.getParameters() == null || configurationContext.getParameters().isEmpty()) {
      return;
    }

    this.locale = configurationContext.getSession().getLocale();

    ParameterDefinition param = configurationContext.getParameters().get(0);
    // A null or whitespace-only value counts as no scale.
    String pattern = param.getValue() == null ? "" : param.getValue().trim();

    if (AddonStringUtils.isEmpty(pattern)) {
      return;
    }

    try {
      // Any integer text is accepted, including a negative one: with "-1", a sum of 1234.5 is
      // later rounded to 1.23E+3, that is 1230.
      scale = Integer.valueOf(pattern);
    } catch (NumberFormatException ex) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_IncorrectFormat(pattern));
    }
  }

  @Override
  public Object execute(AggregationTransformationExecutionContext executionContext) throws DataExchangeException {
    if (executionContext == null) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
    }

    if (EBXField.class.isInstance(executionContext.getTargetField())) {
      EBXField ebxColumn = (EBXField) executionContext.getTargetField();
      CommonUtils.getInstance().checkNodeSupportForTransformationFunction(ebxColumn.getSchemaNode(), locale,
          DataExchangeInfoMessages.get_Transformation_AggregateOfDecimalNumbers_Label());
    }
    List<AggregationTransformationExecutionValue> inputValues = executionContext.getInputValues();
    if (inputValues == null || inputValues.isEmpty()) {
      // A null or empty input list is handed back unchanged instead of a number.
      return inputValues;
    }
    BigDecimal sumInputValue = BigDecimal.ZERO;
    boolean isEmpty = true;
    for (AggregationTransformationExecutionValue executionValue : inputValues) {
      // Null entries and blank values are skipped and do not count as data.
      if (executionValue == null) continue;
      Object inputValue;
      if (executionValue.getField() != null && EBXField.class.isInstance(executionValue.getField())) {
        EBXField inputEBXColumn = (EBXField) executionValue.getField();
        CommonUtils.getInstance().checkNodeSupportForTransformationFunction(inputEBXColumn.getSchemaNode(), locale,
            DataExchangeInfoMessages.get_Transformation_AggregateOfDecimalNumbers_Label());
      }
      inputValue = executionValue.getValue();
      if (inputValue == null || AddonStringUtils.isEmpty(inputValue.toString())) continue;

      // A list value contributes each of its non-blank elements, but lists nested inside it are
      // not unwrapped further.
      if (List.class.isInstance(inputValue)) {
        List<Object> inputs = (List<Object>) inputValue;
        for (Object input : inputs) {
          if (input == null || AddonStringUtils.isEmpty(input.toString())) continue;
          sumInputValue = sumInputValue.add(this.sumInputValue(input));
          isEmpty = false;
        }
      } else {
        sumInputValue = sumInputValue.add(this.sumInputValue(inputValue));
        isEmpty = false;
      }
    }
    // When every value was null or blank the result is null rather than zero.
    if (isEmpty) return null;
    if (scale == null) {
      return sumInputValue;
    }
    // HALF_UP rounding: with scale 2, a sum of 1.005 becomes 1.01 and 1.004 becomes 1.00.
    return sumInputValue.setScale(scale.intValue(), RoundingMode.HALF_UP);
  }

  /**
   * Converts one value to BigDecimal. A BigDecimal is used as is, a Double, Float or Integer goes
   * through a double, and any other value is parsed as a double from its toString text. For
   * example, Integer 5 becomes 5.0 and the string "2.50" becomes 2.5, so their sum is 7.5.
   */
  private BigDecimal sumInputValue(Object inputValue) throws DataExchangeException {
    if (BigDecimal.class.isInstance(inputValue)) {
      return ((BigDecimal) inputValue);
    } else if (Double.class.isInstance(inputValue)) {
      return BigDecimal.valueOf(((Double) inputValue));
    } else if (Float.class.isInstance(inputValue)) {
      return BigDecimal.valueOf(((Float) inputValue).doubleValue());
    } else if (Integer.class.isInstance(inputValue)) {
      return BigDecimal.valueOf(((Integer) inputValue).doubleValue());
    }
    try {
      return BigDecimal.valueOf(Double.valueOf(inputValue.toString()));
    } catch (Exception ex) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData());
    }
  }
}
